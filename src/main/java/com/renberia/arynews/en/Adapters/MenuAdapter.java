/*
 * Shows sidebar entries as a list of text rows, one title per Sidebar item, and passes a tap on
 * any row to a listener together with the row's view and adapter position. The listener is copied
 * into each holder when that holder is created, so setOnItemClickListener has to be called before
 * the list is first laid out.
 */
package com.renberia.arynews.en.Adapters;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renberia.arynews.en.R;
import com.renberia.arynews.en.models.Sidebar;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MyViewHolder> {

    private List<Sidebar> sidebarList;
    private Context context;
    private OnItemClickListner onItemClickListener;

    public interface OnItemClickListner{
        void onItemClick(View itemView, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView menu_item_title;
        OnItemClickListner onItemClickListner;
        public MyViewHolder(View itemView, OnItemClickListner onItemClickListner) {
            super(itemView);

            itemView.setOnClickListener(this);

            menu_item_title = itemView.findViewById(R.id.menu_item_title);
            this.onItemClickListner = onItemClickListner;

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives RecyclerView.NO_POSITION (-1) for a row that is being
            // removed, and that value is passed on unchanged.
            onItemClickListner.onItemClick(v, getAdapterPosition());
        }
    }

    public MenuAdapter(List<Sidebar> sidebarList, Context context) {
        this.sidebarList = sidebarList;
        this.context = context;
    }

    @NonNull
    @Override
    public MenuAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.menu_items, parent, false);
        return new MenuAdapter.MyViewHolder(view, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuAdapter.MyViewHolder holder, int position) {

        Sidebar sidebar = sidebarList.get(position);

        holder.menu_item_title.setText(sidebar.getTitle());

    }

    @Override
    public int getItemCount() {
        return sidebarList.size();
    }
    /**
     * Only holders created after this call pick up the new listener, because each holder keeps the
     * value it received in onCreateViewHolder.
     */
    public void setOnItemClickListener(OnItemClickListner onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

}
