/*
 * Binds invited-user rows into a RecyclerView. Each row shows an avatar, nickname, payment, invite
 * count, phone and registration time. The avatar loads with Glide or is cleared, and an empty
 * nickname shows as "***". Three callbacks go to one OnItemClickListener: a row click with the
 * invite count and id, a click on the phone text with the phone and registration time, and a long
 * click with the position.
 */
package com.velsarix.clearmanager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velsarix.clearmanager.R;
import com.velsarix.clearmanager.entity.MyInvitationentity;

import java.util.ArrayList;
import java.util.List;

public class MyInvitationAdapter extends RecyclerView.Adapter<MyInvitationAdapter.MyViewHolder>{
    private Context context;

    /**
     * Starts empty, so no rows show before setDatas. setDatas keeps the caller's list rather than
     * a copy, then redraws every row.
     */
    private List<MyInvitationentity.InfoBean.ResultBean> datas;
    public MyInvitationAdapter(Context context) {
        this.context=context;
        datas=new ArrayList<>();
    }
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public void setDatas(List<MyInvitationentity.InfoBean.ResultBean> datas){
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
        View view= LayoutInflater.from(context).inflate(R.layout.item_myinvitation,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // An empty avatar URL loads nothing and clears the image a recycled row last showed.
        if (!TextUtils.isEmpty(datas.get(position).getHeadTmg())){
            Glide.with(context).load(datas.get(position).getHeadTmg()).into(holder.imagemyheard);
        }else {
            Glide.clear(holder.imagemyheard);
        }
        // TextUtils.isEmpty is true for null and for "", so both show "***".
        if (!TextUtils.isEmpty(datas.get(position).getNickname())){
            holder.name.setText(datas.get(position).getNickname());
        }else {
            holder.name.setText("***");
        }

        // Appending "" turns whatever the getter returns into a String, so setText shows the
        // value. An int passed straight in would be taken as a string resource id.
        holder.payment.setText(datas.get(position).getInvitePayment()+"");
        holder.invitednumber.setText(datas.get(position).getInviteNum()+"");
        holder.phonenumber.setText(datas.get(position).getPhone());
        holder.time.setText(datas.get(position).getRegTime());

    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        ImageView imagemyheard;
        TextView phonenumber;
        TextView payment;
        TextView invitednumber;
        TextView name;
        TextView time;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imagemyheard=itemView.findViewById(R.id.imagemyheard);
            phonenumber=itemView.findViewById(R.id.phonenumber);
            payment=itemView.findViewById(R.id.paymentid);
            // The payment view is looked up by the id paymentid, not payment.
            invitednumber=itemView.findViewById(R.id.invitednumber);
            name=itemView.findViewById(R.id.name);
            time=itemView.findViewById(R.id.time);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            // The phone view has its own click listener, so a tap on it goes to onClicknumberphone
            // rather than the row's onClick. It reports nothing for a row with no position yet.
            phonenumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        onItemClickListener.onClicknumberphone(v, datas.get(getAdapterPosition()).getPhone(), datas.get(getAdapterPosition()).getRegTime());
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // The click passes the row's invite count and id alongside the position, read from
                // the list at click time. A row with no position yet reports nothing.
                onItemClickListener.onClick(v, getAdapterPosition(),datas.get(getAdapterPosition()).getInviteNum(),datas.get(getAdapterPosition()).getId());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returns true to consume the long press so no row click follows, and false without a
            // listener.
            if (onItemClickListener != null) {
                onItemClickListener.onLongClick(v, getAdapterPosition());
                return true;
            }
            return false;
        }
    }
    /**
     * onClick gets the row's invite count and id, onClicknumberphone gets the phone and
     * registration time as shown, and onLongClick gets only the position.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position,int numberinvitations,String id);
        void onClicknumberphone(View view, String phone,String time);
        void onLongClick(View view, int position);
    }
}
