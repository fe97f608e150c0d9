/*
 * Builds the pager's pages: create stores the position in the fragment's arguments, and
 * onCreateView reads it back when the view is made, so the page kind comes from arguments rather
 * than from a constructor parameter.
 */
package com.telmelio.lock;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrilix.pin.screen.lock.R;

/**
 * One page of the pager lock screen: page 1 is the keypad, page 0 shows only the wallpaper.
 */
public class ScreenSlidePageFragment extends Fragment {
	public static final String ARG_PAGE = "page";

	public static ScreenSlidePageFragment create(int position) {
		ScreenSlidePageFragment fragment = new ScreenSlidePageFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PAGE, position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Position 1 inflates the keypad layout and any other position, such as 0, gets a bare
		// View; a fragment built without create has null arguments and fails here.
		if (getArguments().getInt(ARG_PAGE) == 1)
			return inflater.inflate(R.layout.fragment_screen_slide_page, container, false);
		return new View(getActivity());
	}
}
