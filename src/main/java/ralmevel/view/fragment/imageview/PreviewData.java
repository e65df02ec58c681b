/*
 * Input for the image viewer: the image URLs and the zero-based index of the page to open first.
 */
package ralmevel.view.fragment.imageview;

import java.util.ArrayList;

public class PreviewData {
    public ArrayList images;
    public int position;
    
}
