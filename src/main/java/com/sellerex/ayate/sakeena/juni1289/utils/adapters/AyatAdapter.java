package com.sellerex.ayate.sakeena.juni1289.utils.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellerex.ayate.sakeena.juni1289.R;
import com.sellerex.ayate.sakeena.juni1289.utils.models.AyatImage;

import java.util.ArrayList;

/**
 * Shows each page of the list it is given as an image row; it reads the list itself, so pages added
 * before the first layout are all shown.
 */
public class AyatAdapter extends RecyclerView.Adapter<AyatAdapter.ViewHolder> {
    private ArrayList<AyatImage> ayatItems;

    public AyatAdapter(ArrayList<AyatImage> ayatItems) {
        this.ayatItems = ayatItems;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView pageView;

        ViewHolder(ImageView pageView) {
            super(pageView);
            this.pageView = pageView;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder((ImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.ayat_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.pageView.setImageResource(ayatItems.get(position).imageResId);
    }

    @Override
    public int getItemCount() {
        return ayatItems.size();
    }
}
