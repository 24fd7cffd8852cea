/*
 * Binds a horizontal run of order items into a RecyclerView. Each item shows a picture loaded
 * through Glide and an "x" count. All items belong to one order, whose id is passed in at
 * construction and is shared by every row. Tapping either the picture or the count opens
 * OrderInfoActivity with that id.
 */
package com.fenvilin.hld.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenvilin.hld.Bean.OrderItemBean;
import com.fenvilin.hld.R;
import com.fenvilin.hld.ui.OrderInfoActivity;

import java.util.List;

public class OrderShopRecyclerViewAdapter extends RecyclerView.Adapter<OrderShopRecyclerViewAdapter.ViewHolder> {
    private Context context;
    /**
     * The same order id is used for every row, because the adapter is built for the items of a
     * single order.
     */
    String id;
    private LayoutInflater inflater;
    private List<OrderItemBean> dataList;

    public OrderShopRecyclerViewAdapter(Context context, List<OrderItemBean> dataList,String id) {
        this.context = context;
        this.id=id;
        this.dataList = dataList;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated with no parent, so layout parameters from the row XML root are
        // not applied against the RecyclerView.
        View view = inflater.inflate(R.layout.adapter_order_pic, null);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tv_number = view.findViewById(R.id.tv_number);
        viewHolder.img = view.findViewById(R.id.img);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderItemBean orderItemBean = dataList.get(position);
        // The same drawable is set as placeholder, fallback and error image. A null image path, a
        // load still in progress and a failed load therefore all show the same picture.
        RequestOptions mRequestOptions = new RequestOptions()
                .placeholder(R.drawable.he)
                .fallback(R.drawable.he)
                .error(R.drawable.he);
        Glide.with(context).load(orderItemBean.imgpath).apply(mRequestOptions).into(holder.img);
        // The count is shown with an "x" prefix. An itemnumber of 3, for example, reads "x3".
        holder.tv_number.setText("x" + orderItemBean.itemnumber);
        // The picture and the count each get their own listener with the same body, so tapping
        // either one opens the same details screen for the shared order id.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OrderInfoActivity.class);
                intent.putExtra("id", id);
                context.startActivity(intent);
            }
        });
        holder.tv_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderInfoActivity.class);
                intent.putExtra("id", id);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView tv_number;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
