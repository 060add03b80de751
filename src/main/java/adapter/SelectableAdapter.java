package adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import listener.OnItemClickListener;

/**
 * Base of the app's list adapters: the context they were made with and the listener their rows
 * report clicks to.
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    private final Context context;

    public OnItemClickListener<T> listener;

    public SelectableAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public OnItemClickListener<T> getCallback() {
        return listener;
    }

    /**
     * The listener as the type the subclass gave it.
     */
    @SuppressWarnings("unchecked")
    public <L> L getListener() {
        return (L) listener;
    }
}
