/*
 * Binds message rows into a RecyclerView. Each row shows time, title and details text, and loads a
 * logo image from a URL with Glide. setDatas replaces the list and redraws every row. Clicks and
 * long clicks on a row reach an OnItemClickListener with the adapter position.
 */
package com.velsarix.clearmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velsarix.clearmanager.R;
import com.velsarix.clearmanager.entity.Messageentity;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyViewHolder>{

    private Context context;

    /**
     * Starts empty, so the list shows no rows before setDatas. setDatas keeps the caller's list,
     * not a copy.
     */
    private List<Messageentity.InfoBean> datas;
    public MessageAdapter(Context context) {
        this.context=context;
        datas=new ArrayList<>();
    }
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public void setDatas(List<Messageentity.InfoBean> datas){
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
        View view= LayoutInflater.from(context).inflate(R.layout.item_message,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.time.setText(datas.get(position).getTime());
        holder.title.setText(datas.get(position).getTitle());
        holder.details.setText(datas.get(position).getDetails());
        // Glide loads the image off the main thread. Because it targets the view, it drops any
        // earlier request for that view, so a reused row does not show a late image from its
        // previous message.
        Glide.with(context).load(datas.get(position).getLogoUrl()).into(holder.imagemyheard);

    }

    /**
     * Looks up its four views once and makes the whole row clickable and long-clickable.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView time;
        TextView title;
        TextView details;
        ImageView imagemyheard;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            time=itemView.findViewById(R.id.time);
            title=itemView.findViewById(R.id.title);
            details=itemView.findViewById(R.id.details);
            imagemyheard=itemView.findViewById(R.id.imagemyheard);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The position is read when the click happens, not when the row was bound.
            if (onItemClickListener != null) {
                onItemClickListener.onClick(v, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes the long press so no normal click follows; without a
            // listener it returns false.
            if (onItemClickListener != null) {
                onItemClickListener.onLongClick(v, getAdapterPosition());
                return true;
            }
            return false;
        }
    }
    /**
     * Callbacks get the row view and its position, not the message itself.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
        void onLongClick(View view, int position);
    }
}
