// Stand-in for the Google Mobile Ads library (not the real one), shrunk name of
// OnInitializationCompleteListener: a(status) once initialisation is complete.
package o6;

public interface b_2 {
    void a(a_2 status);
}
