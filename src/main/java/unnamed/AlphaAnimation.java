/*
 * Reads alpha keyframes from XML and, for a given time, pushes an interpolated alpha to the
 * target's setExtraAlpha. inflate is called first: it adds a keyframe for each Alpha tag and sets
 * duration from their times. applyTime then walks those keyframes. lastAlpha holds the last value
 * sent, so the target is only called when the value changes.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AlphaAnimation extends Playable2 {
    public long duration;
    public PropertyListener2 target;
    public ArrayList<Keyframe> keyFrames;
    public static class Keyframe{
        public Expression alpha;
        public long time;
        public Keyframe(Expression a,long t){
            this.alpha=a;
            this.time=t;
        }
    }
    public AlphaAnimation(PropertyListener2 pl){
        this.target=pl;
        keyFrames=new ArrayList<Keyframe>();
        // Starting at -1 means the first applied alpha is sent, unless it is exactly -1.
        this.lastAlpha=-1;
    }
    @Override
    public long getDuration() {
        return this.duration;
    }
    public final void addKeyFrame(Expression a,long t){
        Keyframe k=new Keyframe(a,t);
        this.keyFrames.add(k);
    }

    @Override
    public boolean inflate(XmlPullParser parser) {
        try {
            while (true) {
                int ev = parser.next();
                if (ev == XmlPullParser.END_DOCUMENT) {
                    break;
                }
                switch (ev) {
                    case XmlPullParser.START_TAG:
                        if(parser.getName().equals("Alpha")){
                            Expression a = new Expression(target.getEngineUtil(),null,parser.getAttributeValue(null,"a"),0,null,false);
                            long t = Long.parseLong(parser.getAttributeValue(null,"time"));
                            // The duration is the largest keyframe time seen, not the time of the
                            // last keyframe added.
                            if(t>this.duration)this.duration=t;
                            this.addKeyFrame(a,t);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if(parser.getName().equals("AlphaAnimation")){
                            // Only reaching the closing AlphaAnimation tag returns true; reaching
                            // the document end or a parse or IO error returns false.
                            return true;
                        }
                        break;
                }

            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
    public float lastAlpha;
    @Override
    public void applyTime(long time) {
        long previousTime = 0;
        float previousAlpha = 0;
        // Keyframes are scanned in the order added, so this assumes ascending times. Before the
        // first keyframe it interpolates from alpha 0 at time 0; past the last keyframe its alpha
        // is kept.
        for(Keyframe keyframe:this.keyFrames){
            if(time>keyframe.time){
                previousAlpha=keyframe.alpha.getValue();
                previousTime=keyframe.time;
            }else if(time==keyframe.time){
                // Float.equals compares bit patterns, so an unchanged value skips the target call.
                if(!Float.valueOf(keyframe.alpha.getValue()).equals(lastAlpha)){
                    this.target.setExtraAlpha(keyframe.alpha.getValue());
                    lastAlpha=keyframe.alpha.getValue();
                }
                return;
            }else{
                // linear interpolation between the previous keyframe and this one
                float r=keyframe.alpha.getValue()-previousAlpha;
                // Casting to float avoids integer division. For example, previous alpha 0.2 at 100
                // and this keyframe 1.0 at 300, at time 200: r = 0.8 * 100 / 200 = 0.4, giving
                // 0.6.
                r*=(time-previousTime)/(float)(keyframe.time-previousTime);

                if(!Float.valueOf(previousAlpha+r).equals(lastAlpha)){
                    this.target.setExtraAlpha(previousAlpha+r);
                    lastAlpha=previousAlpha+r;
                }
                return;
            }
        }
        // With no keyframes, nothing is sent.
        if(!keyFrames.isEmpty()&&!Float.valueOf(previousAlpha).equals(lastAlpha)){
            this.target.setExtraAlpha(previousAlpha);
            lastAlpha=previousAlpha;
        }
    }




}
