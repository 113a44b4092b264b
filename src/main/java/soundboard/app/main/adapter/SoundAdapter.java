/*
 * Turns a list of Sound into RecyclerView rows plus one trailing rate row, and forwards taps
 * inside a row to a SoundActionListener. Each ViewHolder listens to its own label and four
 * buttons. onClick uses the holder's current adapter position to choose the Sound and the tapped
 * view's id to choose the call. The adapter keeps the list reference it was given, so the row
 * count and lookups follow that list's current size.
 */
package soundboard.app.main.adapter;

import android.media.RingtoneManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvano.jakeperaltasoundboard.R;

import soundboard.app.main.model.Sound;

import java.util.List;

/**
 * One row a sound (its name plays it; Share, Ringtone, Notification and Alarm below it), then one
 * row that rates the app.
 */
public class SoundAdapter extends RecyclerView.Adapter<SoundAdapter.ViewHolder> {

    public interface SoundActionListener {
        void playSound(Sound sound);

        void onShareClicked(Sound sound);

        void onRingtoneClicked(Sound sound, int type);

        void rateApp();
    }

    private SoundActionListener mListener;
    /**
     * Indexed by adapter position: positions 0 to size()-1 are sounds, and position size() is the
     * rate row.
     */
    private List<Sound> mSounds;

    public SoundAdapter(SoundActionListener listener, List<Sound> sounds) {
        mListener = listener;
        mSounds = sounds;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sound_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The row after the last sound rates the app and has no buttons.
        boolean rateRow = position == mSounds.size();
        holder.name.setText(rateRow ? holder.itemView.getContext().getString(R.string.rate_this_app)
                : mSounds.get(position).name);
        // Set both ways because holders are recycled: a holder that showed the rate row must show
        // its buttons again when it is bound to a sound.
        holder.buttons.setVisibility(rateRow ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // The extra item is the rate row, so 97 sounds give 98 rows with the rate row at position
        // 97, and an empty list still shows the rate row.
        return mSounds.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView name;
        public View buttons;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.soundName);
            buttons = itemView.findViewById(R.id.soundButtons);
            name.setOnClickListener(this);
            itemView.findViewById(R.id.share).setOnClickListener(this);
            itemView.findViewById(R.id.ringtone).setOnClickListener(this);
            itemView.findViewById(R.id.notification).setOnClickListener(this);
            itemView.findViewById(R.id.alarm).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Read at each click rather than saved when bound, since a recycled holder moves
            // between positions.
            int position = getAdapterPosition();
            if (position == mSounds.size()) {
                mListener.rateApp();
                return;
            }
            Sound sound = mSounds.get(position);
            // A label tap matches no button id and falls through to the last branch, which plays
            // the sound; the three ringtone buttons differ only in the RingtoneManager type they
            // pass.
            int id = view.getId();
            if (id == R.id.share) {
                mListener.onShareClicked(sound);
            } else if (id == R.id.ringtone) {
                mListener.onRingtoneClicked(sound, RingtoneManager.TYPE_RINGTONE);
            } else if (id == R.id.notification) {
                mListener.onRingtoneClicked(sound, RingtoneManager.TYPE_NOTIFICATION);
            } else if (id == R.id.alarm) {
                mListener.onRingtoneClicked(sound, RingtoneManager.TYPE_ALARM);
            } else {
                mListener.playSound(sound);
            }
        }
    }
}
