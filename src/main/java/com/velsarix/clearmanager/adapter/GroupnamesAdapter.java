/*
 * Shows names as checkboxes without numbering; every name starts checked and any can be unchecked.
 * mSelectMap, keyed by name, holds only the rows the user has toggled. onBindViewHolder draws each
 * row from the map, and a toggle writes to it and then calls the listener with the position, name
 * and new state.
 */
package com.velsarix.clearmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velsarix.clearmanager.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupnamesAdapter extends RecyclerView.Adapter<GroupnamesAdapter.MyViewHolder>{
    private Context context;
    /**
     * An empty map means every row shows checked. A name is added only once its box is toggled, so
     * a caller reading the map must treat a missing name as checked.
     */
    public Map<String, Boolean> mSelectMap= new HashMap<>();
    private List<String> datas;

    public GroupnamesAdapter(Context context) {
        this.context=context;
        datas=new ArrayList<>();
    }
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The map is kept, so names that were unchecked before stay unchecked if they appear in the
     * new list.
     */
    public void setDatas(List<String> datas){
        this.datas=datas;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_groupname,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Shows the bare name, unlike GroupnameAdapter's numbered text.
        holder.tv.setText(datas.get(position));
        // A stored false is the only way a row shows unchecked. The listener is detached
        // meanwhile, so binding a reused row reports no change.
        holder.tv.setOnCheckedChangeListener(null);
        if (mSelectMap.get(datas.get(position))!=null) {
            if (mSelectMap.get(datas.get(position))) {
                holder.tv.setChecked(true);
            }else {
                holder.tv.setChecked(false);
            }
        }else {
            holder.tv.setChecked(true);

        }
        holder.tv.setOnCheckedChangeListener(holder);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {
        CheckBox tv;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv=itemView.findViewById(R.id.tv);
            // Registered once here; onBindViewHolder detaches and reattaches it around each bind.
            tv.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // A row with no position yet, right after new data is set, reports nothing.
            if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // The map is written first and the listener called second, so the listener sees
                // the stored state.
                mSelectMap.put(datas.get(getAdapterPosition()),isChecked);
                onItemClickListener.onClick(getAdapterPosition(), datas.get(getAdapterPosition()),isChecked);
            }
        }
    }
    /**
     * Gets the row position, its name and whether it is now checked.
     */
    public interface OnItemClickListener {
        void onClick( int position, String name,boolean isChecked);
    }
}
