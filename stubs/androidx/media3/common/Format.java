// Stand-in for media3's Format (androidx.media3:media3-common): the description of a media track.
package androidx.media3.common;

public final class Format {
    public final String id;
    public final String label;
    public final String language;

    public Format(String id, String label, String language) {
        this.id = id;
        this.label = label;
        this.language = language;
    }

    /** This format, with id, label and language taken from the manifest's format where it gives them. */
    public Format d(Format manifestFormat) {
        // Format.withManifestFormatInfo also merges other fields, such as bitrate and codecs.
        return new Format(
                manifestFormat.id != null ? manifestFormat.id : id,
                manifestFormat.label != null ? manifestFormat.label : label,
                manifestFormat.language != null ? manifestFormat.language : language);
    }
}
