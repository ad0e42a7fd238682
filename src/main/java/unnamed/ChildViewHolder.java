package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of a child row, shown below its open group.
 */
public abstract class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
