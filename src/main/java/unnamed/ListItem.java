package unnamed;

import java.util.List;

/**
 * A group row of an ExpandableRecyclerAdapter; its items are the child rows shown below it while
 * the group is open.
 */
public interface ListItem {

    List<?> getItems();
}
