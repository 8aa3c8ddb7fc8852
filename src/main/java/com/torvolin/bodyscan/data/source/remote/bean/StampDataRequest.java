/*
 * Request body carrying one measurement time and seven boolean flags named for overeating,
 * alcohol, supplement, sport, defecation, sickness and menstruation. The fields keep capitalised
 * names and are package-private, and each is exposed through a getter and setter that read and
 * write it directly.
 */
package com.torvolin.bodyscan.data.source.remote.bean;

public class StampDataRequest extends BaseBean {

    /**
     * Every stored value is set in one call; the argument order must match the flag order, since
     * consecutive boolean parameters can be swapped without a compile error.
     */
    public StampDataRequest(int userId, long MeasuredDateTime, boolean OvereatingFLG, boolean AlcoholFLG, boolean SupplementFLG, boolean SportFLG, boolean DefecationFLG, boolean SickFLG, boolean MenstruationFLG) {
        this.MeasuredDateTime = MeasuredDateTime;
        this.OvereatingFLG = OvereatingFLG;
        this.AlcoholFLG = AlcoholFLG;
        this.SupplementFLG = SupplementFLG;
        this.SportFLG = SportFLG;
        this.DefecationFLG = DefecationFLG;
        this.SickFLG = SickFLG;
        this.MenstruationFLG = MenstruationFLG;
    }


    long MeasuredDateTime;
    boolean OvereatingFLG;
    boolean AlcoholFLG;
    boolean SupplementFLG;
    boolean SportFLG;
    boolean DefecationFLG;
    boolean SickFLG;
    boolean MenstruationFLG;

    public long getMeasuredDateTime() {
        return MeasuredDateTime;
    }

    /**
     * This parameter has the same name as the field, so it needs this.; the flag setters'
     * parameters differ from their fields only in case and assign without it.
     */
    public void setMeasuredDateTime(long MeasuredDateTime) {
        this.MeasuredDateTime = MeasuredDateTime;
    }

    public boolean isOvereatingFLG() {
        return OvereatingFLG;
    }

    public void setOvereatingFLG(boolean overeatingFLG) {
        OvereatingFLG = overeatingFLG;
    }

    public boolean isAlcoholFLG() {
        return AlcoholFLG;
    }

    public void setAlcoholFLG(boolean alcoholFLG) {
        AlcoholFLG = alcoholFLG;
    }

    public boolean isSupplementFLG() {
        return SupplementFLG;
    }

    public void setSupplementFLG(boolean supplementFLG) {
        SupplementFLG = supplementFLG;
    }

    public boolean isSportFLG() {
        return SportFLG;
    }

    public void setSportFLG(boolean sportFLG) {
        SportFLG = sportFLG;
    }

    public boolean isDefecationFLG() {
        return DefecationFLG;
    }

    public void setDefecationFLG(boolean defecationFLG) {
        DefecationFLG = defecationFLG;
    }

    public boolean isSickFLG() {
        return SickFLG;
    }

    public void setSickFLG(boolean sickFLG) {
        SickFLG = sickFLG;
    }

    public boolean isMenstruationFLG() {
        return MenstruationFLG;
    }

    public void setMenstruationFLG(boolean menstruationFLG) {
        MenstruationFLG = menstruationFLG;
    }

}
