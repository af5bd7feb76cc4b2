/*
 * Shows a numbered list of names as checkboxes and marks only the row whose index equals
 * selectedPosition. Row clicks are passed to the listener with the position and name. The caller
 * then sets the selection through setPositions, which redraws all rows.
 */
package com.velsarix.clearmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velsarix.clearmanager.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-select list: only the row at selectedPosition shows checked, and -1 means none.
 */
public class GroupnameoneAdapter extends RecyclerView.Adapter<GroupnameoneAdapter.MyViewHolder>{
    private Context context;
    /**
     * Holds an index, not a name, so after setDatas with another list the same index stays
     * checked. Writing this public field directly redraws nothing until the next bind.
     */
    public int selectedPosition=-1;
    private List<String> datas;

    public GroupnameoneAdapter(Context context) {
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

    public List<String > getDatas(){
        return datas;
    }
    /**
     * notifyDataSetChanged redraws every row, so both the old and the new checked row update;
     * passing -1 clears the mark.
     */
    public void setPositions(int selectedPosition){
        this.selectedPosition=selectedPosition;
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
        holder.tv.setText(position+1+"."+datas.get(position));
        // With selectedPosition 2, the third row, shown as "3." followed by its name, is checked
        // and every other row is cleared.
        if (position==selectedPosition){
            holder.tv.setChecked(true);
        }else {
            holder.tv.setChecked(false);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder  {
        CheckBox tv;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv=itemView.findViewById(R.id.tv);
            // A click only reports the row. The checked state shown comes from selectedPosition,
            // so the caller must call setPositions for the selection to hold after the next bind.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row with no position yet reports nothing.
                    if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        onItemClickListener.onClick( getAdapterPosition(), datas.get(getAdapterPosition()));
                    }
                }
            });
        }

    }
    /**
     * Gets the clicked row's position and its name.
     */
    public interface OnItemClickListener {
        void onClick( int position, String name);
    }
}
