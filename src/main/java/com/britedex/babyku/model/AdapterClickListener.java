/*
 * Routes a row click to one of three adapter actions chosen by the kind code fixed at
 * construction, passing on the position stored then and the clicked view.
 */
package com.britedex.babyku.model;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class AdapterClickListener implements View.OnClickListener {
    private final int kind;
    private final RecyclerView.Adapter adapter;
    private final int position;

    AdapterClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 expects an AudioListAdapter, 1 a musicadapter and anything else a
        // shoucangadapter; the cast throws ClassCastException if the adapter does not match.
        switch (kind) {
            case 0:
                ((AudioListAdapter) adapter).removeItem(position, view);
                break;
            case 1:
                musicadapter.invokeSelectedCallback((musicadapter) adapter, position, view);
                break;
            default:
                shoucangadapter.removeFavoriteAt((shoucangadapter) adapter, position, view);
                break;
        }

    }
}
