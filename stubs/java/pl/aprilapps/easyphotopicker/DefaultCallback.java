// Stand-in for the EasyImage library (com.github.jkwiecien:EasyImage), which is not available
// from Maven Central.
package pl.aprilapps.easyphotopicker;

import java.io.File;

public abstract class DefaultCallback {
    public abstract void onImagePicked(File imageFile, EasyImage.ImageSource source, int type);
}
