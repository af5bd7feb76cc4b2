/*
 * Binds capital record rows into a RecyclerView. Each row shows the amount, time and title, plus
 * an icon and label chosen by showSign and an amount colour and status label chosen by status.
 * setDatas swaps in the caller's list and redraws every row. Row clicks and long clicks go through
 * the view holder to an OnItemClickListener with the adapter position.
 */
package com.velsarix.clearmanager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velsarix.clearmanager.R;
import com.velsarix.clearmanager.entity.CapitalRecord;

import java.util.ArrayList;
import java.util.List;

public class FundrecordsAdapter extends RecyclerView.Adapter<FundrecordsAdapter.MyViewHolder>{
    private Context context;

    /**
     * Starts empty, so getItemCount is 0 before any data arrives. It must never be null, since
     * getItemCount calls size on it.
     */
    private List<CapitalRecord.InfoBean.MessageListBean> datas;
    public FundrecordsAdapter(Context context) {
        this.context=context;
        datas=new ArrayList<>();
    }
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show after
     * the next notify.
     */
    public void setDatas(List<CapitalRecord.InfoBean.MessageListBean> datas){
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
        View view= LayoutInflater.from(context).inflate(R.layout.item_fundrecords,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.profitnumber.setText(datas.get(position).getAmount());
        holder.time.setText(datas.get(position).getTime());
        holder.eventneme.setText(datas.get(position).getTltle());
        // showSign values "1" to "4" each pick an icon, a label and a label colour. Null or any
        // other value shows no icon and no label.
        holder.fundrecordsimage.setImageDrawable(null);
        // The reset comes first because holders are reused: without it, a row with an unknown sign
        // would keep the icon and label of the row it last showed.
        holder.fundrecordsname.setText("");
        // Worked case: showSign "3" with status "1" colours both the label and the amount #9688F0,
        // so the two read in one colour.
        if (datas.get(position).getShowSign()!=null){
            if (datas.get(position).getShowSign().equals("1")){
                holder.fundrecordsimage.setImageResource(R.drawable.icon_fundrecords1);
                holder.fundrecordsname.setText("一级返佣");
                holder.fundrecordsname.setTextColor(Color.parseColor("#FF6638"));
            }else if (datas.get(position).getShowSign().equals("2")){
                holder.fundrecordsimage.setImageResource(R.drawable.icon_fundrecords2);
                holder.fundrecordsname.setText("二级返佣");
                holder.fundrecordsname.setTextColor(Color.parseColor("#FFBB38"));
            }else if (datas.get(position).getShowSign().equals("3")){
                holder.fundrecordsimage.setImageResource(R.drawable.icon_fundrecords3);
                holder.fundrecordsname.setText("提现");
                holder.fundrecordsname.setTextColor(Color.parseColor("#9688F0"));
            }else if (datas.get(position).getShowSign().equals("4")){
                holder.fundrecordsimage.setImageResource(R.drawable.icon_fundrecords4);
                holder.fundrecordsname.setText("打卡");
                holder.fundrecordsname.setTextColor(Color.parseColor("#F15E3C"));
            }
        }
        // status values "1" to "4" set the amount colour and the status label; "2" and "3" share
        // the same grey. Null and other values show no label and the amount in the time's colour.
        holder.profitnumber.setTextColor(holder.time.getTextColors());
        // The amount colour is first copied from the time view's colours just above, so a reused
        // row with an unknown status drops any earlier status colour.
        holder.typename.setText("");
        if (datas.get(position).getStatus()!=null){
            if (datas.get(position).getStatus().equals("1")){
                holder.profitnumber.setTextColor(Color.parseColor("#9688F0"));
                holder.typename.setText("提现成功");
            }else if (datas.get(position).getStatus().equals("2")){
                holder.profitnumber.setTextColor(Color.parseColor("#555151"));
                holder.typename.setText("待审核");
            }else if (datas.get(position).getStatus().equals("3")){
                holder.profitnumber.setTextColor(Color.parseColor("#555151"));
                holder.typename.setText("提现失败");
            }else if (datas.get(position).getStatus().equals("4")){
                holder.profitnumber.setTextColor(Color.parseColor("#E18328"));
                holder.typename.setText("已到账");
            }
        }

    }

    /**
     * An inner class so it can reach the adapter's listener. Views are looked up once per holder,
     * and the whole row takes clicks and long clicks.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        TextView profitnumber;
        TextView time;
        TextView eventneme;
        TextView typename;
        ImageView fundrecordsimage;
        TextView fundrecordsname;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            profitnumber=itemView.findViewById(R.id.profitnumber);
            time=itemView.findViewById(R.id.time);
            eventneme=itemView.findViewById(R.id.eventneme);
            typename=itemView.findViewById(R.id.typename);
            fundrecordsimage=itemView.findViewById(R.id.fundrecordsimage);
            fundrecordsname=itemView.findViewById(R.id.fundrecordsname);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Without a listener a click does nothing. The position is read when the click
            // happens, not when the row was bound.
            if (onItemClickListener != null) {
                onItemClickListener.onClick(v, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true marks the long press handled, so the view does not go on to fire a
            // normal click. With no listener it returns false and the press goes unhandled.
            if (onItemClickListener != null) {
                onItemClickListener.onLongClick(v, getAdapterPosition());
                return true;
            }
            return false;
        }
    }
    /**
     * Both callbacks get only the clicked row view and its adapter position, not the record
     * itself.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
        void onLongClick(View view, int position);
    }
}
