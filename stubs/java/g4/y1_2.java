// Stand-in for ExoPlayer's Player interface under its shrunk name g4.y1_2 (not the real library):
// the position read by the player view's owner, and the listener interface with its shrunk
// no-op callbacks (e_2 = Player.Listener, b_2 = Commands, d_2 = Events, f_2 = PositionInfo).
package g4;

import java.util.List;

public interface y1_2 {

    long getCurrentPosition();

    /**
     * The stub player never calls these, unlike ExoPlayer, which reports state and errors through
     * them.
     */
    interface e_2 {
        default void a(boolean z) {}
        default void X(b_2 flags) {}
        default void x(h5.y0_2 trackGroups, c6.k_2 trackSelections) {}
        default void T(boolean z) {}
        default void N(boolean z, int i) {}
        default void M(int i) {}
        default void w(int i) {}
        default void r(boolean z) {}
        default void z() {}
        default void y(boolean z) {}
        default void l0(int i, boolean z) {}
        default void h(int i) {}
        default void s(v1_2 error) {}
        default void e0(v1_2 error) {}
        default void i0(f_2 oldPosition, f_2 newPosition, int i) {}
        default void C(c6.m_2 parameters) {}
        default void B() {}
        default void A(k1_2 metadata) {}
        default void D(u2_2 tracksInfo) {}
        default void t(int i) {}
        default void m0(boolean z) {}
        default void c(List list) {}
        default void g(y4.a_2 metadata) {}
        default void W(int width, int height) {}
        default void b(g6.v_2 videoSize) {}
        default void a0(i1_2 mediaItem, int reason) {}
        default void O(o deviceInfo) {}
        default void f0(p2_2 timeline, int reason) {}
        default void p(boolean playWhenReady, int playbackState) {}
        default void q(x1_2 playbackParameters) {}
        default void u(y1_2 player, d_2 events) {}
    }

    final class b_2 {
    }

    final class d_2 {
    }

    final class f_2 {
    }
}
