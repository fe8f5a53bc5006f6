// Stand-in for the Room database library (not the real one): the database connection type under
// its shrunk name. The only connection here is k1.a_2, which holds the framework database.
package j1;

public interface b_2 {
}
