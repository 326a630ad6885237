package com.sina.lcs.aquote.application;

import androidx.fragment.app.Fragment;

/**
 * Plain base of the quote fragments hosted by the quote screens.
 */
public class BaseFragment extends Fragment {
}
