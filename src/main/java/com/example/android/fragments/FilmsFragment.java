/*
 * Shows a set of video buttons and opens VideoActivity for the one tapped, passing a video name as
 * the "VIDEO_ID" extra. onCreateView inflates the layout and finds the videos container. Each
 * child of the container gets this fragment as its click listener and a font loaded from assets.
 * onClick maps the tapped view to its child index and picks the name at that index.
 */
package com.example.android.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valradex.skischool.lite.R;
import com.example.android.VideoActivity;

public class FilmsFragment extends Fragment implements View.OnClickListener
{

    /**
     * Indexed by child position in the container, so the i-th button plays videos[i]; the
     * container must not hold more children than this has entries.
     */
    public static String[] videos = { "video0", "video1", "video2", "video3",
            "video4" };

    private LinearLayout mVideo_container;

    public static FilmsFragment newInstance(Bundle args)
    {
        FilmsFragment filmsFragment = new FilmsFragment();
        filmsFragment.setRetainInstance(true);
        Bundle bundle = new Bundle();
        bundle.putString("url", args.getString("url"));
        filmsFragment.setArguments(bundle);

        return filmsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        RelativeLayout fragmentFilms = (RelativeLayout) inflater.inflate(R.layout.fragment_films, container, false);
        mVideo_container = (LinearLayout) fragmentFilms.findViewById(R.id.videos_container);
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Uni_Sans_Regular.otf");
        for (int i = 0 ; i < mVideo_container.getChildCount() ; i++)
        {
            // Every child is cast to Button, so the container must hold only buttons.
            Button b = (Button) mVideo_container.getChildAt(i);
            b.setOnClickListener(this);
            b.setTypeface(tf);
        }

        return fragmentFilms;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onClick(View v)
    {
        // Falls back to the first video when no child's id matches. Tapping the third button
        // matches at i = 2 and gives "video2". If two children share an id, the earlier one wins.
        String videoId = videos[0];
        for (int i = 0 ; i < mVideo_container.getChildCount() ; i++)
        {
            if (v.getId() == mVideo_container.getChildAt(i).getId())
            {
                videoId = videos[i];
                break;
            }
        }

        Intent intent = new Intent(getActivity(), VideoActivity.class);
        intent.putExtra("VIDEO_ID", videoId);
        startActivity(intent);
    }
}
