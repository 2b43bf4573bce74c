/*
 * Declares an accessor for each of thirteen record-marker types plus AppPrefs and UserPrefs. One
 * implementing object can therefore hand every one of these instances to callers through a single
 * reference.
 */
package zalsavel;

public interface BinderProvider {
    public RecordMarkerA getBinderA();
    public RecordMarkerB getBinderB();
    public RecordMarkerC getBinderC();
    public RecordMarkerD getBinderD();
    public RecordMarkerE getBinderE();
    public RecordMarkerF getBinderF();
    public RecordMarkerG getBinderG();
    public RecordMarkerH getBinderH();
    public RecordMarkerI getBinderI();
    public RecordMarkerJ getBinderJ();
    public RecordMarkerK getBinderK();
    public RecordMarkerL getBinderL();
    public RecordMarkerM getBinderM();
    public AppPrefs getBinderW();
    public UserPrefs getBinderY();

}
