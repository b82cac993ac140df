/*
 * Validates a form by calling checkInput on its EditTextValidatorView fields in order and stopping
 * at the first failure, which is given focus. Fields come from register and registerAll. If none
 * were registered, each validate call instead walks the host's view tree and checks every
 * validator field it finds, in tree order. The host's tree is an Activity's content view, or the
 * host itself cast to View. The last result is kept for isValid.
 */
package com.ixroro.mall.core.views.vedit.validator;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ixroro.mall.core.views.vedit.EditTextValidatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 表单校验：校验注册的输入框；未注册任何输入框时校验宿主（Activity或View）中的全部EditTextValidatorView
 */
public class FormValidator {

    private final Object host;
    private final List<EditTextValidatorView> fields = new ArrayList<>();
    /**
     * Result of the last validate call; false before validate has run.
     */
    private boolean valid;

    public FormValidator(Object host) {
        this.host = host;
    }

    public void register(EditTextValidatorView field) {
        // Duplicates are ignored, so each field is checked once per pass.
        if (!fields.contains(field)) {
            fields.add(field);
        }
    }

    public void registerAll(EditTextValidatorView[] fields) {
        for (EditTextValidatorView field : fields) {
            register(field);
        }
    }

    /**
     * 依次校验，遇到第一个不通过的输入框时使其获得焦点并停止
     */
    public boolean validate() {
        List<EditTextValidatorView> targets = fields;
        // The tree is searched again on every call, so fields added to the layout later are
        // included.
        if (targets.isEmpty()) {
            targets = new ArrayList<>();
            // A host that is neither an Activity nor a View fails this cast.
            View root = host instanceof Activity ? ((Activity) host).findViewById(android.R.id.content) : (View) host;
            collect(root, targets);
        }
        valid = true;
        for (EditTextValidatorView field : targets) {
            // Fields after the failing one are not checked in this pass and keep whatever error
            // they showed before.
            if (!field.checkInput()) {
                field.requestFocus();
                valid = false;
                break;
            }
        }
        return valid;
    }

    public boolean isValid() {
        return valid;
    }

    private void collect(View view, List<EditTextValidatorView> out) {
        // A validator field is added without searching inside it.
        if (view instanceof EditTextValidatorView) {
            out.add((EditTextValidatorView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
