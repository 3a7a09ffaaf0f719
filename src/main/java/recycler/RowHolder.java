package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RowHolder extends RecyclerView.ViewHolder {
    public RowHolder(View itemView) {
        super(itemView);
    }
}
