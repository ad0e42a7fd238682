package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists groups, one row each; a tap on a group row opens it to show its items below it, and a
 * second tap closes it again. Subclasses create and bind the rows.
 */
public abstract class ExpandableRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;

    private final List<? extends ListItem> groups;
    private final boolean[] expanded;

    // One entry per shown row: {group index, child index}, with child index -1 for the group row.
    private final List<int[]> rows = new ArrayList<>();

    public ExpandableRecyclerAdapter(List<? extends ListItem> groups) {
        this.groups = groups;
        this.expanded = new boolean[groups.size()];
        for (int i = 0; i < groups.size(); i++) {
            rows.add(new int[]{i, -1});
        }
    }

    public abstract GroupViewHolder createFolderViewHolder(ViewGroup parent, int viewType);

    public abstract ChildViewHolder createSongViewHolder(ViewGroup parent, int viewType);

    public abstract void bindFolderViewHolder(GroupViewHolder holder, int viewType, ListItem item);

    /**
     * item is the child's group and position the child's index in item.getItems().
     */
    public abstract void bindSongViewHolder(ChildViewHolder holder, int viewType, ListItem item, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CHILD) {
            return createSongViewHolder(parent, viewType);
        }
        final GroupViewHolder holder = createFolderViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    toggleGroup(holder, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] row = rows.get(position);
        ListItem group = groups.get(row[0]);
        int viewType = getItemViewType(position);
        if (viewType == TYPE_GROUP) {
            GroupViewHolder groupHolder = (GroupViewHolder) holder;
            bindFolderViewHolder(groupHolder, viewType, group);
            // A recycled holder may have shown another group, so the open state is set on every bind.
            if (expanded[row[0]]) {
                groupHolder.onSelected();
            } else {
                groupHolder.onDeselected();
            }
        } else {
            bindSongViewHolder((ChildViewHolder) holder, viewType, group, row[1]);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    private void toggleGroup(GroupViewHolder holder, int position) {
        int group = rows.get(position)[0];
        int count = groups.get(group).getItems().size();
        if (expanded[group]) {
            expanded[group] = false;
            rows.subList(position + 1, position + 1 + count).clear();
            notifyItemRangeRemoved(position + 1, count);
            holder.onDeselected();
        } else {
            expanded[group] = true;
            List<int[]> children = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                children.add(new int[]{group, i});
            }
            rows.addAll(position + 1, children);
            notifyItemRangeInserted(position + 1, count);
            holder.onSelected();
        }
    }
}
