// Stand-in for ZoomPreviewPicture's picture item (com.previewlibrary, not served here).
package com.previewlibrary.enitity;

/**
 * One picture of the preview: its path or address.
 */
public interface IThumbViewInfo {
    String getUrl();
}
