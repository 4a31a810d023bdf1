/*
 * Binds each Note's text and date into a row_note row of a RecyclerView and reports taps to a
 * NoteListner supplied by the owner of the list. The list is held by reference, and its size is
 * the row count.
 */
package com.selvevex.floridabar.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvevex.floridabar.R;
import com.selvevex.floridabar.models.notes.Note;

import java.util.List;

/**
 * Notes on one exhibitor; a tap hands the note's text to the NoteListner.
 */
public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.MyViewHolder> {

    private Context mContext;
    private List<Note> mList;
    /**
     * Called on every row tap, so it must not be null.
     */
    private NoteListner mListner;

    public interface NoteListner {
        void viewNoter(String message);
    }

    public NotesAdapter(Context mContext, List<Note> mList, NoteListner mListner) {
        this.mContext = mContext;
        this.mList = mList;
        this.mListner = mListner;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_note, tv_date;

        public MyViewHolder(View view) {
            super(view);
            tv_note = (TextView) view.findViewById(R.id.tv_note);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_note, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Note note = mList.get(position);
        holder.tv_note.setText(note.getNote());
        holder.tv_date.setText(note.getDate());
        // The listener gets only the note's text, not the Note object or its position. A recycled
        // row gets a new listener on each bind, so it passes the text of the note it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListner.viewNoter(note.getNote());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
