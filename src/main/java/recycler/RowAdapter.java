package recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RowAdapter extends RecyclerView.Adapter<RowHolder> {
}
