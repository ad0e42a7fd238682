package unnamed;

import android.support.v4.app.Fragment;

/**
 * Fragment base whose subclasses must each supply a title through getTitle.
 */
public abstract class TitledFragment extends Fragment {

    /**
     * Get the title of this fragment
     *
     * @return title
     */
    public abstract String getTitle();

}
