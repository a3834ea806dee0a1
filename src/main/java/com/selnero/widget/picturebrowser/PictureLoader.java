/*
 * Declares a single callback through which the picture at a path is shown in a PhotoView.
 */
package com.selnero.widget.picturebrowser;

import com.bm.library.PhotoView;

public interface PictureLoader {
    void showPicture(PictureFragment pictureFragment, PhotoView photoView, String photoPath);
}
