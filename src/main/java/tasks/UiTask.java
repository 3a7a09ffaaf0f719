/*
 * A Runnable whose work is chosen by mode. Mode 7 appends every fetched category's channels to
 * both the activity's full and filtered lists, then refreshes the results adapter once at the end.
 */
package tasks;

import com.tv.globaltv.AdapterBuscador.BuscarActivity;
import com.tv.globaltv.AdapterBuscador.CategoryFetchCallback;
import com.tv.globaltv.Category;

import java.util.List;

public final class UiTask implements Runnable {
    // 7 shows a fetched catalogue (List<Category>) on the callback's screen
    public final int mode;
    public final Object owner;
    public final Object data;

    public UiTask(int mode, Object owner, Object data) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 7:
                // The activity is reached through the CategoryFetchCallback passed as owner.
                BuscarActivity activity = ((CategoryFetchCallback) this.owner).activity;
                // This is an unchecked cast, so data must really be a List of Category.
                for (Category category : (List<Category>) this.data) {
                    activity.allChannels.addAll(category.channels);
                    activity.filteredChannels.addAll(category.channels);
                }
                // Refreshes once after all categories are added, so the grid shows the full and
                // filtered lists together.
                activity.resultsAdapter.notifyDataSetChanged();
                return;
        }
    }
}
