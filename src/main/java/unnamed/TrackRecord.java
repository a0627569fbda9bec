/*
 * Holds one track's values in public boxed fields, each with a plain setter and a getter. The
 * getter for active is named isActive and the rest are get-prefixed. No method checks, converts or
 * relates values: every field starts as null and keeps exactly what was last assigned.
 */
package unnamed;

public class TrackRecord {
    public Boolean liked;
    /**
     * sampleRate and bitrate accept any Integer; no unit or range is enforced.
     */
    public Integer sampleRate;
    public String genre;
    public String subtitle;
    public Integer trackNumber;
    public String lyrics;
    public String producer;
    public Integer bitrate;
    public Boolean repeat;
    public String artist;
    public Boolean muted;
    /**
     * explicit and downloaded hold only what callers set; nothing here checks content or storage.
     */
    public Boolean explicit;
    /**
     * playCount is replaced by setPlayCount and never incremented here.
     */
    public Integer playCount;
    public Double loudness;
    /**
     * length and duration are separate fields, one Integer and one Double, and neither is derived
     * from the other or from bitrate.
     */
    public Integer length;
    public Double duration;
    public Boolean downloaded;
    public String album;
    public Double bpm;
    /**
     * volume, loudness and bpm are stored as given; muted does not alter volume, so a muted track
     * keeps its last volume value.
     */
    public Double volume;
    /**
     * favorite and liked are distinct flags that can disagree.
     */
    public Boolean favorite;
    public Boolean active;

    public void setRepeat(Boolean bl) {
        this.repeat = bl;
    }

    public void setSubtitle(String string) {
        this.subtitle = string;
    }

    public Integer getTrackNumber() {
        return this.trackNumber;
    }

    public Double getVolume() {
        return this.volume;
    }

    public Boolean getDownloaded() {
        return this.downloaded;
    }

    public String getLyrics() {
        return this.lyrics;
    }

    public void setArtist(String string) {
        this.artist = string;
    }

    public void setTrackNumber(Integer n) {
        this.trackNumber = n;
    }

    public void setDownloaded(Boolean bl) {
        this.downloaded = bl;
    }

    public void setActive(Boolean bl) {
        this.active = bl;
    }

    public void setExplicit(Boolean bl) {
        this.explicit = bl;
    }

    public Integer getSampleRate() {
        return this.sampleRate;
    }

    public void setLiked(Boolean bl) {
        this.liked = bl;
    }

    public Integer getPlayCount() {
        return this.playCount;
    }

    public void setVolume(Double d) {
        this.volume = d;
    }

    public String getProducer() {
        return this.producer;
    }

    public Double getLoudness() {
        return this.loudness;
    }

    public String getAlbum() {
        return this.album;
    }

    public void setLoudness(Double d) {
        this.loudness = d;
    }

    public Integer getLength() {
        return this.length;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setPlayCount(Integer n) {
        this.playCount = n;
    }

    public void setAlbum(String string) {
        this.album = string;
    }

    public Double getBpm() {
        return this.bpm;
    }

    public void setSampleRate(Integer n) {
        this.sampleRate = n;
    }

    public void setFavorite(Boolean bl) {
        this.favorite = bl;
    }

    public void setDuration(Double d) {
        this.duration = d;
    }

    public void setProducer(String string) {
        this.producer = string;
    }

    public void setMuted(Boolean bl) {
        this.muted = bl;
    }

    public Boolean getMuted() {
        return this.muted;
    }

    public void setBpm(Double d) {
        this.bpm = d;
    }

    public Integer getBitrate() {
        return this.bitrate;
    }

    public Boolean getFavorite() {
        return this.favorite;
    }

    public Boolean getLiked() {
        return this.liked;
    }

    public String getArtist() {
        return this.artist;
    }

    public void setLength(Integer n) {
        this.length = n;
    }

    public Boolean getExplicit() {
        return this.explicit;
    }

    public void setGenre(String string) {
        this.genre = string;
    }

    public void setBitrate(Integer n) {
        this.bitrate = n;
    }

    public String getGenre() {
        return this.genre;
    }

    public void setLyrics(String string) {
        this.lyrics = string;
    }

    public Double getDuration() {
        return this.duration;
    }

    /**
     * Returns the boxed Boolean itself, so null comes back if active was never set; using the
     * result directly in an if statement then throws NullPointerException.
     */
    public Boolean isActive() {
        return this.active;
    }

    /**
     * Returns repeat as stored; nothing here acts on it.
     */
    public Boolean getRepeat() {
        return this.repeat;
    }
}
