// Stand-in for androidx RecyclerView, which is not served here. A ScrollView around a vertical
// LinearLayout: the adapter's rows are created, bound and redrawn on notifyDataSetChanged.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView
{
    public static final int NO_POSITION = -1;

    private final LinearLayout rows;
    private final List<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    /** Rows are always laid out vertically, so the manager is not kept. */
    public void setLayoutManager(LayoutManager layoutManager)
    {
    }

    /** The bounds do not follow the rows here either way. */
    public void setHasFixedSize(boolean hasFixedSize)
    {
    }

    public void setAdapter(Adapter adapter)
    {
        this.adapter = adapter;
        adapter.recyclerView = this;
        redraw();
    }

    /**
     * Unlike RecyclerView, which binds only the rows on screen, during a later layout pass, and
     * recycles them, this creates and binds a view for every item at once, inside setAdapter or
     * notifyDataSetChanged.
     */
    @SuppressWarnings("unchecked")
    private void redraw()
    {
        int count = adapter.getItemCount();
        while (holders.size() > count)
        {
            // A dropped holder reports NO_POSITION, so a tap on its old view finds no item.
            holders.remove(holders.size() - 1).position = NO_POSITION;
            rows.removeViewAt(rows.getChildCount() - 1);
        }
        for (int position = 0; position < count; position++)
        {
            if (position == holders.size())
            {
                ViewHolder holder = adapter.onCreateViewHolder(rows, 0);
                holders.add(holder);
                rows.addView(holder.itemView);
            }
            ViewHolder holder = holders.get(position);
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder>
    {
        private RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged()
        {
            if (recyclerView != null)
                recyclerView.redraw();
        }
    }

    public abstract static class ViewHolder
    {
        public final View itemView;
        private int position = NO_POSITION;

        public ViewHolder(View itemView)
        {
            this.itemView = itemView;
        }

        public final int getAdapterPosition()
        {
            return position;
        }
    }

    public abstract static class LayoutManager
    {
    }
}
