// Stand-in for the Google Mobile Ads library (not the real one), shrunk internal name: the data
// of an ad request, as the request-parcel factory p7.jo takes it.
package p7;

public class rr {
}
