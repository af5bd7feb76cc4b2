/*
 * Shows a numbered list of names as checkboxes where any number can be checked. The check state
 * lives in mSelectMap, keyed by name. onBindViewHolder reads the map to draw each row, and a user
 * toggle writes to it and then tells the listener the position, name and new state.
 */
package com.velsarix.clearmanager.adapter;

import android.content.Context;
import android.util.Log;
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

public class GroupnameAdapter extends RecyclerView.Adapter<GroupnameAdapter.MyViewHolder>{
    private Context context;
    /**
     * Keyed by name, so two rows with the same name share one state, and states survive setDatas
     * for names that stay in the list. It is public, so callers can preset it before binding.
     */
    public Map<String, Boolean> mSelectMap= new HashMap<>();
    private List<String> datas;

    public GroupnameAdapter(Context context) {
        this.context=context;
        datas=new ArrayList<>();
    }
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDatas(List<String> datas){
        this.datas=datas;
        notifyDataSetChanged();
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<String > getDatas(){
        return datas;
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
        // position+1 is added as ints before the string joins, so position 0 with the name "Home"
        // shows "1.Home".
        holder.tv.setText(position+1+"."+datas.get(position));
        // Names missing from the map show unchecked. The listener is detached meanwhile, so
        // binding a reused row reports no change.
        holder.tv.setOnCheckedChangeListener(null);
        if (mSelectMap.get(datas.get(position))!=null) {
            Log.d("print",getClass().getSimpleName()+">>>>------------->" + position+String.valueOf(mSelectMap.get(datas.get(position))));
            if (mSelectMap.get(datas.get(position))) {
                holder.tv.setChecked(mSelectMap.get(datas.get(position)));
            }else {
                holder.tv.setChecked(false);
            }
        }else {
            holder.tv.setChecked(false);
            Log.d("print",getClass().getSimpleName()+">>>>------------->"+position + String.valueOf(mSelectMap.get(datas.get(position))));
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
            Log.d("print",getClass().getSimpleName()+">>>>---------onCheckedChanged---->"+getAdapterPosition()+" "+isChecked);
            // A row with no position yet, right after new data is set, reports nothing.
            if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // The map is updated before the listener runs, so a listener reading mSelectMap
                // already sees the new state.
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
