package tv.danmaku.ijk.media.player;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Locale;

public class O8u3007oO8u300788 {
    public static final long O0o8〇0〇oO = 63L;
    public static final long O0o〇〇 = 1024L;
    public static final String O8 = "";
    public static final long O80 = 271L;
    public static final long O800〇008O = 32768L;
    public static final long O8O〇 = 8192L;
    public static final long O8o0OO〇 = 512L;
    public static final long O8〇 = 32L;
    public static final int OO = 578;
    public static final long OO0O = 55L;
    public static final long OO880 = 8589934592L;
    public static final long OOO = 34359738368L;
    public static final long OOo = 255L;
    public static final String OO〇8 = "start_us";
    public static final long OO〇800Oo8 = 1743L;
    public static final String Oo = "audio";
    public static final long Oo8 = 4L;
    public static final long Oo8O〇〇 = 1610612736L;
    public static final String OoO08o = "codec_profile";
    public static final long Ooo = 1073741824L;
    public static final String Oo〇 = "sample_rate";
    public static final String O〇 = "fps_num";
    public static final long O〇0880 = 17179869184L;
    public static final String O〇0O8Oo = "codec_level";
    public static final long O〇80808 = 4096L;
    public static final String O〇80Oo0O = "video";
    public static final String O〇8O08OOo = "codec_long_name";
    public static final int O〇O = 66;
    public static final long O〇o88O0 = 11L;
    public static final String O〇o8ooOo〇 = "type";
    public static final String O〇oO = "";
    public static final long O〇〇8〇 = 51L;
    public static final String O〇〇〇o = "video";
    public static final long o0 = 131072L;
    public static final int o008O8 = 2292;
    public static final int o080〇8O0o = 122;
    public static final String o0o8〇 = "timedtext";
    public static final long o8 = 64L;
    public static final long o80 = 1739L;
    public static final long o800 = 1799L;
    public static final String o8o0 = "language";
    public static final int oO = 77;
    public static final String oOO0808 = "channel_layout";
    public static final int oOo8O = 2158;
    public static final int oo = 244;
    public static final String oo0〇OO〇O8 = "bitrate";
    public static final long ooO00〇O00 = 1735L;
    public static final long ooo〇0 = 536870912L;
    public static final int o〇 = 512;
    public static final int o〇0 = 144;
    public static final String o〇0〇8o〇 = "codec_name";
    public static final String o〇0〇OoO = "streams";
    public static final long o〇88 = 4294967296L;
    public static final int o〇8oo〇O8 = 88;
    public static final long o〇8o〇0〇O = 1847L;
    public static final long o〇8〇 = 1599L;
    public static final int o〇〇 = 2048;
    public static final long o〇〇800 = 319L;
    public static final long o〇〇oo〇o = 16384L;
    public static final long o〇〇〇8O0〇8 = 16L;
    public static final long 〇0 = 4L;
    public static final String 〇00oOOo = "duration_us";
    public static final int 〇00〇 = 110;
    public static final long 〇08O = 3L;
    public static final long 〇0o = 1539L;
    public static final long 〇0o0o〇8O〇 = 1551L;
    public static final String 〇0oo0〇o = "";
    public static final String 〇80o = "height";
    public static final long 〇88O8008〇 = 8L;
    public static final long 〇8O0〇08OO = 1543L;
    public static final long 〇8OOO = 1L;
    public static final long 〇8o00 = 1731L;
    public static final long 〇8o00〇 = 2L;
    public static final String 〇8〇0 = "audio";
    public static final String 〇8〇〇00 = "";
    public static final int 〇8〇〇Oo = 100;
    public static final String 〇O8O00oo〇 = "timedtext";
    public static final String 〇OO〇〇〇0 = "";
    public static final String 〇O〇 = "codec_pixel_format";
    public static final long 〇O〇oo8O〇O = 2147483648L;
    public static final long 〇O〇〇8O0 = 1591L;
    public static final long 〇o = 65536L;
    public static final long 〇o0 = 128L;
    public static final String 〇o08o = "codec_profile_id";
    public static final String 〇o8OOoO0 = "width";
    public static final String 〇oO00O = "unknown";
    public static final long 〇o〇 = 2048L;
    public static final long 〇o〇0〇8 = 259L;
    public static final String 〇〇 = "format";
    public static final long 〇〇0 = 7L;
    public static final long 〇〇00 = 15L;
    public static final long 〇〇088〇OO = 311L;
    public static final int 〇〇0o〇〇OOO = 2170;
    public static final long 〇〇0〇88 = 1807L;
    public static final long 〇〇88o8〇〇o = 263L;
    public static final long 〇〇O8〇0〇 = 256L;
    public static final int 〇〇OO = 44;
    public Bundle O8〇oO8〇88;
    public long 〇O8;
    public String 〇Ooo;
    public long 〇o0〇o0;
    public long 〇oO;
    public O8u3007oO8u300788_2 〇o〇0O〇0O;
    public final ArrayList<O8u3007oO8u300788_2> Oo0 = new ArrayList<>();
    public O8u3007oO8u300788_2 〇O;

    // Parses a metadata bundle and its stream bundles; returns null for a null bundle.
    public static O8u3007oO8u300788 〇o〇0O〇0O(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        O8u3007oO8u300788 mediaMeta = new O8u3007oO8u300788();
        mediaMeta.O8〇oO8〇88 = bundle;
        mediaMeta.〇Ooo = mediaMeta.〇O("format");
        mediaMeta.〇O8 = mediaMeta.〇o0〇o0("duration_us");
        mediaMeta.〇o0〇o0 = mediaMeta.〇o0〇o0("start_us");
        mediaMeta.〇oO = mediaMeta.〇o0〇o0("bitrate");
        int intOr = mediaMeta.〇O8("video", -1);
        int intOr2 = mediaMeta.〇O8("audio", -1);
        mediaMeta.〇O8("timedtext", -1);
        ArrayList<Bundle> arrayList = mediaMeta.Oo0("streams");
        if (arrayList == null) {
            return mediaMeta;
        }
        int i = -1;
        for (Bundle bundle2 : arrayList) {
            O8u3007oO8u300788_2 streamMeta;
            i++;
            if (bundle2 != null) {
                streamMeta = new O8u3007oO8u300788_2(i);
                streamMeta.O8〇oO8〇88 = bundle2;
                streamMeta.〇O8 = streamMeta.oo0〇OO〇O8("type");
                streamMeta.〇o0〇o0 = streamMeta.oo0〇OO〇O8("language");
                if (TextUtils.isEmpty(streamMeta.〇O8)) continue;
                streamMeta.〇oO = streamMeta.oo0〇OO〇O8("codec_name");
                streamMeta.Oo0 = streamMeta.oo0〇OO〇O8("codec_profile");
                streamMeta.〇O = streamMeta.oo0〇OO〇O8("codec_long_name");
                streamMeta.〇o〇0O〇0O = streamMeta.Oo0("bitrate");
                if (streamMeta.〇O8.equalsIgnoreCase("video")) {
                    streamMeta.〇〇 = streamMeta.Oo0("width");
                    streamMeta.〇00oOOo = streamMeta.Oo0("height");
                    streamMeta.OO〇8 = streamMeta.Oo0("fps_num");
                    streamMeta.oo0〇OO〇O8 = streamMeta.Oo0("");
                    streamMeta.O〇80Oo0O = streamMeta.Oo0("");
                    streamMeta.Oo = streamMeta.Oo0("");
                    streamMeta.o0o8〇 = streamMeta.Oo0("");
                    streamMeta.O〇o8ooOo〇 = streamMeta.Oo0("");
                    if (intOr == i) {
                        mediaMeta.〇O = streamMeta;
                    }
                } else if (streamMeta.〇O8.equalsIgnoreCase("audio")) {
                    streamMeta.O〇〇〇o = streamMeta.Oo0("sample_rate");
                    streamMeta.〇8〇0 = streamMeta.〇o〇0O〇0O("channel_layout");
                    if (intOr2 == i) {
                        mediaMeta.〇o〇0O〇0O = streamMeta;
                    }
                }
                mediaMeta.Oo0.add(streamMeta);
            }
        }
        return mediaMeta;
    }

    public String O8〇oO8〇88() {
        long j = (this.〇O8 + 5000) / 1000000;
        long j2 = j % 60;
        long j3 = j / 60;
        return String.format(Locale.US, "", j3 / 60, j3 % 60, j2);
    }

    public ArrayList<Bundle> Oo0(String str) {
        return this.O8〇oO8〇88.getParcelableArrayList(str);
    }

    public String 〇O(String str) {
        return this.O8〇oO8〇88.getString(str);
    }

    public int 〇O8(String str, int i) {
        String string = 〇O(str);
        if (TextUtils.isEmpty(string)) {
            return i;
        }
        try {
            return Integer.parseInt(string);
        } catch (NumberFormatException unused) {
            return i;
        }
    }

    public int 〇Ooo(String str) {
        return 〇O8(str, 0);
    }

    public long 〇o0〇o0(String str) {
        return 〇oO(str, 0);
    }

    public long 〇oO(String str, long j) {
        String string = 〇O(str);
        if (TextUtils.isEmpty(string)) {
            return j;
        }
        try {
            j = Long.parseLong(string);
        } catch (NumberFormatException unused) {
            return j;
        }
        return j;
    }

    public static class O8u3007oO8u300788_2 {
        public Bundle O8〇oO8〇88;
        public int OO〇8;
        public int oo0〇OO〇O8;
        public int Oo;
        public int O〇80Oo0O;
        public final int 〇Ooo;
        public int o0o8〇;
        public int O〇o8ooOo〇;
        public int 〇〇;
        public int 〇00oOOo;
        public String 〇O8;
        public String 〇o0〇o0;
        public String 〇oO;
        public String Oo0;
        public String 〇O;
        public long 〇o〇0O〇0O;
        public int O〇〇〇o;
        public long 〇8〇0;

        public O8u3007oO8u300788_2(int i) {
            this.〇Ooo = i;
        }

        public String O8〇oO8〇88() {
            long j = this.〇o〇0O〇0O;
            return j <= 0 ? "" : j < 1000 ? String.format(Locale.US, "%d bit/s", j) : String.format(Locale.US, "", j / 1000);
        }

        public String OO〇8() {
            int rate = this.O〇〇〇o;
            return rate <= 0 ? "" : String.format(Locale.US, "", rate);
        }

        public int Oo0(String str) {
            return 〇O(str, 0);
        }

        public String oo0〇OO〇O8(String str) {
            return this.O8〇oO8〇88.getString(str);
        }

        public String 〇00oOOo() {
            if (this.〇〇 <= 0 || this.〇00oOOo <= 0) {
                return "";
            }
            if (this.o0o8〇 <= 0 || this.O〇o8ooOo〇 <= 0) {
                return String.format(Locale.US, "", this.〇〇, this.〇00oOOo);
            }
            return String.format(Locale.US, "", this.〇〇, this.〇00oOOo, this.o0o8〇, this.O〇o8ooOo〇);
        }

        public int 〇O(String str, int i) {
            String string = oo0〇OO〇O8(str);
            if (TextUtils.isEmpty(string)) {
                return i;
            }
            try {
                return Integer.parseInt(string);
            } catch (NumberFormatException unused) {
                return i;
            }
        }

        public String 〇O8() {
            return !TextUtils.isEmpty(this.〇O) ? this.〇O : !TextUtils.isEmpty(this.〇oO) ? this.〇oO : "";
        }

        public String 〇Ooo() {
            long j = this.〇8〇0;
            return j <= 0 ? "" : j == 4 ? "mono" : j == 3 ? "stereo" : String.format(Locale.US, "", j);
        }

        public String 〇o0〇o0() {
            return !TextUtils.isEmpty(this.〇oO) ? this.〇oO : "";
        }

        public String 〇oO() {
            int num = this.OO〇8;
            return (num <= 0 || this.oo0〇OO〇O8 <= 0) ? "" : String.valueOf(((float) num) / ((float) this.oo0〇OO〇O8));
        }

        public long 〇o〇0O〇0O(String str) {
            return 〇〇(str, 0);
        }

        public long 〇〇(String str, long j) {
            String string = oo0〇OO〇O8(str);
            if (TextUtils.isEmpty(string)) {
                return j;
            }
            try {
                j = Long.parseLong(string);
            } catch (NumberFormatException unused) {
                return j;
            }
            return j;
        }
    }
}
