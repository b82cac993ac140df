/*
 * Turns grouped data into the flat position list RecyclerView needs: each group becomes a header,
 * its children and an optional footer, in that order. Subclasses supply counts and create and bind
 * callbacks, and rebuild fills four parallel arrays that map each position to a group index, a
 * child index and header and footer flags. The maps are rebuilt on attach, on notifyDataSetChanged
 * through an observer registered in the constructor, and lazily when first read as null.
 * getItemViewType and onBindViewHolder then dispatch each position through them.
 */
package com.ixroro.mall.scoremanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class ScoreSectionRecyclerAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Negative view types keep the three row kinds apart; onCreateViewHolder treats any type that
     * is neither header nor footer as a child.
     */
    protected static final int TYPE_HEADER = -1;
    protected static final int TYPE_FOOTER = -2;
    protected static final int TYPE_CHILD = -3;

    /**
     * Parallel arrays indexed by adapter position, reallocated to itemCount on every rebuild.
     */
    private int[] groupIndexes = null;
    private int[] childIndexes = null;
    private boolean[] headerFlags = null;
    private boolean[] footerFlags = null;

    private int itemCount = 0;

    public ScoreSectionRecyclerAdapter() {
        registerAdapterDataObserver(new SectionDataObserver());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        rebuild();
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Only the whole-set callback is overridden, so range notifications such as notifyItemInserted
     * do not rebuild the maps.
     */
    class SectionDataObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public void onChanged() {
            rebuild();
        }
    }

    /**
     * Order matters: the count sizes the arrays before mapPositions writes into them.
     */
    private void rebuild() {
        itemCount = countItems();
        allocate(itemCount);
        mapPositions();
    }

    /**
     * For example, two groups with 2 and 0 children and no footers give 1 + 2 + 1 = 4 items.
     */
    private int countItems() {
        int ret = 0;
        int groupCount = getGroupCount();
        for (int i = 0; i < groupCount; ++i) {
            ret += 1; // Header
            ret += getChildCount(i); // Child
            ret += hasFooter(i) ? 1 : 0; // Footer
        }
        return ret;
    }

    /**
     * In that example, position 0 is the header of group 0, positions 1 and 2 are its children 0
     * and 1, and position 3 is the header of group 1. Headers and footers store child index 0.
     */
    private void mapPositions() {
        int position = 0;
        int groupCount = getGroupCount();
        for (int i = 0; i < groupCount; ++i) {
            setPosition(position++, true, false, i, 0);
            for (int j = 0; j < getChildCount(i); ++j) {
                setPosition(position++, false, false, i, j);
            }
            if (hasFooter(i)) {
                setPosition(position++, false, true, i, 0);
            }
        }
    }

    private void allocate(int itemCount) {
        headerFlags = new boolean[itemCount];
        footerFlags = new boolean[itemCount];
        groupIndexes = new int[itemCount];
        childIndexes = new int[itemCount];
    }

    private void setPosition(int position, boolean header, boolean footer,
                             int group, int child) {
        headerFlags[position] = header;
        footerFlags[position] = footer;
        groupIndexes[position] = group;
        childIndexes[position] = child;
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isHeaderViewType(viewType))
            return createHeader(parent, viewType);
        else if (isFooterViewType(viewType))
            return createFooter(parent, viewType);
        else
            return createChild(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int gi = groupIndexes[position];
        int ci = childIndexes[position];
        // These casts are unchecked. They hold only if the create method for each row kind returns
        // the holder type its bind method expects.
        if (isHeader(position)) {
            bindHeader((H) holder, gi);
        } else if (isFooter(position)) {
            bindFooter((F) holder, gi);
        } else {
            bindChild((VH) holder, gi, ci);
        }
    }



    @Override
    public int getItemViewType(int position) {
        // Covers being asked for types before attach or any notify has built the maps.
        if (groupIndexes == null)
            rebuild();

        int gi = groupIndexes[position];
        int ci = childIndexes[position];

        if (isHeader(position)) {
            return headerViewType(gi);
        } else if (isFooter(position)) {
            return footerViewType(gi);
        } else {
            return childViewType(gi, ci);
        }
    }

    /**
     * A subclass returning other header or footer types must also override isHeaderViewType or
     * isFooterViewType. Otherwise onCreateViewHolder builds a child holder for those rows.
     */
    protected int headerViewType(int group) {
        return TYPE_HEADER;
    }

    protected int footerViewType(int group) {
        return TYPE_FOOTER;
    }

    protected int childViewType(int group, int child) {
        return TYPE_CHILD;
    }

    public boolean isHeader(int position) {
        if (headerFlags == null)
            rebuild();
        return headerFlags[position];
    }

    public boolean isFooter(int position) {
        if (footerFlags == null)
            rebuild();
        return footerFlags[position];
    }

    protected boolean isHeaderViewType(int viewType) {
        return viewType == TYPE_HEADER;
    }

    protected boolean isFooterViewType(int viewType) {
        return viewType == TYPE_FOOTER;
    }

    /**
     * Unlike isHeader and isFooter, this reads the array without rebuilding, so the maps must
     * already exist.
     */
    public int getChildIndex(int position) {
        return childIndexes[position];
    }

    protected abstract int getGroupCount();

    protected abstract int getChildCount(int group);

    protected abstract boolean hasFooter(int group);

    //    ViewHolder
    protected abstract H createHeader(ViewGroup parent, int viewType);

    protected abstract F createFooter(ViewGroup parent, int viewType);

    protected abstract VH createChild(ViewGroup parent,
                                      int viewType);

    //    bind data
    protected abstract void bindHeader(H view, int group);

    protected abstract void bindFooter(F view, int group);

    protected abstract void bindChild(VH view, int group, int position);

}
