package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of a group row. ExpandableRecyclerAdapter calls onSelected when the group is open and
 * onDeselected when it is closed, both on a tap and on every bind.
 */
public abstract class GroupViewHolder extends RecyclerView.ViewHolder {

    public GroupViewHolder(View itemView) {
        super(itemView);
    }

    public void onSelected() {
        itemView.setSelected(true);
    }

    public void onDeselected() {
        itemView.setSelected(false);
    }
}
