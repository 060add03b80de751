package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row that fills itself from the adapter's item at the given position.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(int position);
}
