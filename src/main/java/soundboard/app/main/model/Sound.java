/*
 * Plain holder with public mutable fields; resId is an R.raw id, such as R.raw.ah_very_noice for
 * the first row.
 */
package soundboard.app.main.model;

/**
 * One entry of the list: the label shown (and used as the shared file's name) and the raw
 * resource that holds the sound.
 */
public class Sound {
    public String name;
    public int resId;

    public Sound(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }
}
