// Stand-in for androidx.fragment (not on the class path): only so javac can weigh EasyPermissions' Fragment overloads.
package androidx.fragment.app;

public class Fragment {
}
