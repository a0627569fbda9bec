/*
 * Writes a ROM identifier, and a ROM version name when one is found, into a JSON object for the
 * base info provider. putRomInfo first builds the "rom" value from a vendor prefix, an optional
 * EMUI property and the build's incremental version. It then walks a chain of vendor checks to
 * pick the "rom_version" string. Vendor detection and system property reads go through RomUtils,
 * and the method always returns true.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RomInfoProvider extends BaseInfoProvider {

    public RomInfoProvider() {
        super(true, false);
    }

    @Override
    public String getRomType() {
        return "Rom";
    }

    @Override
    public boolean putRomInfo(JSONObject jsonObject) throws JSONException {
         StringBuilder sb = new StringBuilder(16);
         if (RomUtils.isMiui()) {
             sb.append("MIUI-");
         } else if (RomUtils.isFlyme()) {
             sb.append("FLYME-");
         } else {
             String emuiVersionNumber = RomUtils.getProp("ro.build.version.emui");
             String emuiVersion = TextUtils.isEmpty(emuiVersionNumber) ? RomUtils.getProp("ro.build.version.emui") : emuiVersionNumber;
             // The EMUI prefix is added when the property mentions emotionui or magicui, or when
             // RomUtils reports EMUI or another ROM; the property value itself follows only when
             // it is non-empty. For example, "EmotionUI_9.1" gives "EMUI-EmotionUI_9.1-" followed
             // by the incremental build.
             boolean isEmuiEmotionUI = (!TextUtils.isEmpty(emuiVersion)
                     && (emuiVersion.toLowerCase().contains("emotionui")
                     || emuiVersion.toLowerCase().contains("magicui"))) ? true : false;
             if (isEmuiEmotionUI || RomUtils.isEmui() || RomUtils.isOtherRom()) {
                 sb.append("EMUI-");
             }

             if (!TextUtils.isEmpty(emuiVersionNumber)) {
                 sb.append(emuiVersionNumber + "-");
             }
         }
         sb.append(Build.VERSION.INCREMENTAL);
         jsonObject.put("rom", sb.toString());

         String versionName = "";
         // Branches are tried in the order MIUI, Flyme, ColorOS, then property- and display-based
         // checks, so the first match wins; Flyme keeps versionName empty unless Build.DISPLAY
         // contains "flyme".
         if (RomUtils.isMiui()) {
             versionName = RomUtils.isMiui() ? BuilderUtils.newBuilder("miui_").append(RomUtils.getProp("ro.miui.ui.version.name")).append("_").append(Build.VERSION.INCREMENTAL).toString() : versionName;

         } else if (RomUtils.isFlyme()) {
             versionName = Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme") ? Build.DISPLAY : versionName;

         } else if (RomUtils.isColorOs()) {
             versionName = RomUtils.isColorOs() ? BuilderUtils.newBuilder("coloros_").append(RomUtils.getProp("ro.build.version.opporom")).append("_").append(Build.DISPLAY).toString() : versionName;

         } else {
             String emuiVersion = RomUtils.getProp("ro.build.version.emui");
             // Here the EMUI value is joined to the display id, so "EmotionUI_9.1" becomes
             // "EmotionUI_9.1_" plus Build.DISPLAY.
             String emuiVersionName = emuiVersion != null && (emuiVersion.toLowerCase().contains("emotionui")
                     || emuiVersion.toLowerCase().contains("magicui")) ? emuiVersion + "_" + Build.DISPLAY : "";
             if (!TextUtils.isEmpty(emuiVersionName)) {
                 versionName = emuiVersionName;

             } else {
                 String vivoOS = RomUtils.getProp("ro.vivo.os.build.display.id");
                 boolean isVivo = !TextUtils.isEmpty(vivoOS) && vivoOS.toLowerCase().contains(RomUtils.VIVO_ROM_KEYWORD);
                 if (isVivo) {
                     versionName = RomUtils.getProp("ro.vivo.os.build.display.id") + "_" + RomUtils.getProp("ro.vivo.product.version");

                 } else {
                     String displayVersionName = Build.DISPLAY;
                     boolean isGionee = !TextUtils.isEmpty(displayVersionName) && displayVersionName.toLowerCase().contains(RomUtils.GIONEE_ROM_KEYWORD);
                     if (isGionee) {
                         versionName = displayVersionName + "_" + RomUtils.getProp("ro.gn.sv.version");

                     } else {
                         String manuFacturer = Build.MANUFACTURER + Build.BRAND;
                         // MANUFACTURER and BRAND are concatenated, so "360" or "qiku" in either
                         // field selects this branch.
                         boolean isQiku = !TextUtils.isEmpty(manuFacturer) ? manuFacturer.toLowerCase().contains("360") || manuFacturer.toLowerCase().contains("qiku") : false;
                         if (isQiku) {
                             versionName = RomUtils.getProp("ro.build.uiversion") + "_" + Build.DISPLAY;

                         } else {
                             if (!TextUtils.isEmpty(RomUtils.getProp("ro.letv.release.version"))) {
                                 versionName = BuilderUtils.newBuilder("eui_").append(RomUtils.getProp("ro.letv.release.version")).append("_").append(Build.DISPLAY).toString();
                             }

                             // Build.DISPLAY is the final fallback when no LeTV release property
                             // gave a name.
                             if (TextUtils.isEmpty(versionName)) {
                                 versionName = Build.DISPLAY;
                             }

                         }
                     }
                 }
             }
         }

         // An empty result, such as a Flyme device whose display string lacks "flyme", leaves
         // rom_version out of the JSON entirely.
         if (!TextUtils.isEmpty(versionName)) {
             jsonObject.put("rom_version", versionName);
         }

         return true;
    }
}
