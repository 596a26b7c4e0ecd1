package viewbinding.internal;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener of the *_ViewBinding classes: butterknife's, which lets one click through per
 * frame and calls doClick(View).
 */
public abstract class ClickListener extends DebouncingOnClickListener {
}
