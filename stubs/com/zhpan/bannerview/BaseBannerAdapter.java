/*
 * Stand-in for zhpan's BannerViewPager adapter (not served), under the member names the app overrides:
 * c() gives the page layout, b(holder, data, position) binds a page.
 */
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    private final List<T> data = new ArrayList<>();

    public abstract int c();

    public abstract void b(BaseViewHolder<T> holder, T data, int position);

    public void setData(List<T> pages) {
        data.clear();
        data.addAll(pages);
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(LayoutInflater.from(parent.getContext()).inflate(c(), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        b(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
