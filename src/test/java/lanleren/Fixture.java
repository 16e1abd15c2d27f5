/*
 * Builds the test entities City and Customer, points the entity layer at an in-memory Derby
 * database that is seeded once, makes PNG bytes and counts open file handles. The builders set the
 * private id through CCClass, so stored rows and built objects share ids. database() must run
 * before any CCEntityCrud read. It shares state through CCConfig.DB_URL and the stored flag.
 */
package lanleren;

import lanleren.common.CCClass;
import lanleren.common.CCConfig;
import lanleren.common.CCFieldConfig;
import lanleren.database.CCEntity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

/**
 * Entities, stored rows and images shared by the tests.
 */
public class Fixture {

    /**
     * Matches the City table made in database(): Derby reports its columns as ID, CODE and NAME,
     * and these still find the fields because CCEntityCrud compares names ignoring case.
     */
    public static class City extends CCEntity {
        public String code;
        public String name;
    }

    public static class Customer extends CCEntity {
        /**
         * The label "Full Name" replaces the humanized "Name" that CCField would otherwise build
         * from the field name.
         */
        @CCFieldConfig(label = "Full Name", accessible = CCFieldConfig.Accessible.MANDATORY)
        public String name;
        public Integer age;
        public Date joined;
        @CCFieldConfig(uniqueKey = "code")
        public City city;
        public City branch;
    }

    /**
     * True once City has been created and filled; the in-memory database lasts as long as the JVM,
     * so creating the table a second time would fail.
     */
    private static boolean stored;

    public static City city(long id, String code, String name) {
        City city = new City();
        // CCEntity's id is private and has no setter, so it is set by reflection; the long boxes
        // to a Long, which the field takes as it is.
        CCClass.setValue(city, "id", id);
        city.code = code;
        city.name = name;
        return city;
    }

    public static Customer customer(long id, String name, Integer age, Date joined, City city, City branch) {
        Customer customer = new Customer();
        CCClass.setValue(customer, "id", id);
        customer.name = name;
        customer.age = age;
        customer.joined = joined;
        customer.city = city;
        customer.branch = branch;
        return customer;
    }

    /**
     * Points the entity layer at an in-memory Derby database holding three cities.
     */
    public static synchronized void database() throws SQLException {
        // Set on every call, so a test that pointed DB_URL elsewhere gets the memory database back
        // even after seeding.
        CCConfig.DB_URL = "jdbc:derby:memory:lanleren;create=true";
        if (stored) {
            return;
        }
        try (Connection connection = DriverManager.getConnection(CCConfig.DB_URL)) {
            connection.createStatement().executeUpdate(
                    "CREATE TABLE City (id BIGINT PRIMARY KEY, code VARCHAR(10), name VARCHAR(40))");
            PreparedStatement insert = connection.prepareStatement("INSERT INTO City VALUES (?, ?, ?)");
            // Ids 1 to 3 match the builders, so getObjectById(City.class, 2L) reads back Bandung.
            for (City city : new City[]{city(1, "JKT", "Jakarta"), city(2, "BDG", "Bandung"), city(3, "SBY", "Surabaya")}) {
                insert.setLong(1, city.getId());
                insert.setString(2, city.code);
                insert.setString(3, city.name);
                insert.executeUpdate();
            }
        }
        stored = true;
    }

    public static byte[] png(int width, int height) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", bytes);
        return bytes.toByteArray();
    }

    /**
     * Counts this process's open handles on the file, through Linux's /proc/self/fd.
     */
    public static long openHandles(File file) throws IOException {
        // The real path is needed because each /proc/self/fd entry links to the file's resolved
        // path.
        Path target = file.toPath().toRealPath();
        try (Stream<Path> handles = Files.list(Paths.get("/proc/self/fd"))) {
            return handles.filter(handle -> {
                try {
                    return Files.readSymbolicLink(handle).equals(target);
                } catch (IOException gone) {
                    // A descriptor closed between listing and reading is gone, and it counts as no
                    // match.
                    return false;
                }
            }).count();
        }
    }
}
