// Stand-in for the host platform: raw SQL, handed on to an in-memory H2 database made from host-tables.sql.
package kd.bos.db;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Scanner;

public class DB {

    private static Connection connection;

    private static synchronized Connection connection() throws SQLException {
        if (connection == null) {
            connection = DriverManager.getConnection("jdbc:h2:mem:host;DB_CLOSE_DELAY=-1");
            InputStream in = DB.class.getResourceAsStream("/host-tables.sql");
            try (Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter(";\\s*(\\n|$)");
                 Statement statement = connection.createStatement()) {
                while (scanner.hasNext()) {
                    String sql = scanner.next().replaceAll("(?m)^\\s*--.*$", "").trim();
                    if (!sql.isEmpty()) {
                        statement.execute(sql);
                    }
                }
            }
        }
        return connection;
    }

    public static <T> T query(DBRoute route, String sql, ResultSetHandler<T> handler) {
        try (PreparedStatement statement = prepare(sql, null); ResultSet rs = statement.executeQuery()) {
            return handler.handle(rs);
        } catch (Exception e) {
            throw new IllegalStateException("SQL failed: " + sql, e);
        }
    }

    public static boolean execute(DBRoute route, String sql, Object[] params) {
        try (PreparedStatement statement = prepare(sql, params)) {
            statement.execute();
            return true;
        } catch (SQLException e) {
            throw new IllegalStateException("SQL failed: " + sql, e);
        }
    }

    private static PreparedStatement prepare(String sql, Object[] params) throws SQLException {
        PreparedStatement statement = connection().prepareStatement(sql);
        for (int i = 0; params != null && i < params.length; i++) {
            statement.setObject(i + 1, params[i]);
        }
        return statement;
    }
}
