/*
 * Tests the file, folder, process and system helpers of CCFile inside a fresh temporary
 * application folder. Before each test, initApplPath points the application at that folder and
 * lays out the files/system and files/user trees, so later derived paths such as the temp and
 * archive files fall under it. Results on failure are checked too: empty arrays and text, null or
 * false.
 */
package lanleren.datafile;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import lanleren.Fixture;
import lanleren.Fixture.City;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CCFileTest {

    /**
     * JUnit gives each test a new folder, so no files carry across tests.
     */
    @TempDir
    Path folder;

    @BeforeEach
    void application() {
        CCFile.initApplPath(folder.toString());
    }

    @Test
    void laysOutApplicationAndUserFolders() {
        assertTrue(new File(folder.toFile(), "files/system/archive/derby").isDirectory());
        assertEquals(new File(folder.toFile(), "files/system/temp").getPath(), CCFile.getFileSystTempPath());
        File userTemp = CCFile.getFileUserTempFile();
        assertEquals(new File(folder.toFile(), "files/user/localhost/temp").getPath(), userTemp.getParent());
        // The user temp file is named after the user.name property plus -temp.
        assertEquals(System.getProperty("user.name") + "-temp", userTemp.getName());
        City city = Fixture.city(4, "MDN", "Medan");
        // Entity file names join the class's simple name and id, and the archive form adds the
        // given suffix.
        assertEquals("City-4", CCFile.getFileName(city));
        assertEquals("City-4-name", CCFile.getFileSystArchFile(city, "name").getName());
    }

    @Test
    void readsAndWritesBytesLinesStringsAndEntities() {
        File bytes = new File(folder.toFile(), "a.bin");
        assertTrue(CCFile.writeByteA(new byte[]{1, 2, 3}, bytes));
        assertArrayEquals(new byte[]{1, 2, 3}, CCFile.readByteA(bytes));
        File lines = new File(folder.toFile(), "a.txt");
        assertTrue(CCFile.writeList(List.of("one", "two"), lines));
        assertEquals(List.of("one", "two"), CCFile.readList(lines));
        // A path given as text works as well as a File.
        assertTrue(CCFile.writeString("x\ny", lines.getPath()));
        assertEquals("x\ny", CCFile.readString(lines));
        City city = Fixture.city(4, "MDN", "Medan");
        assertTrue(CCFile.writeObjectUser(city));
        // The object is found again by class and id alone.
        City read = (City) CCFile.readObjectUser(City.class, 4L);
        assertEquals("Medan", read.name);
        assertEquals(Long.valueOf(4), read.getId());
    }

    @Test
    void copiesRenamesDeletesZipsAndChecksums() throws Exception {
        File source = new File(folder.toFile(), "in/a.txt");
        source.getParentFile().mkdirs();
        CCFile.writeString("abc", source);
        File copy = new File(folder.toFile(), "out/a.txt");
        // Copies the folder together with its contents.
        assertTrue(CCFile.copy(source.getParentFile(), copy.getParentFile()));
        assertEquals("abc", CCFile.readString(copy));
        File renamed = new File(folder.toFile(), "out/b.txt");
        assertTrue(CCFile.rename(copy, renamed));
        // The checksum comes back as lowercase hex text.
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", CCFile.getCrc(renamed));
        // Checks that computing the checksum left no file handle open.
        assertEquals(0, Fixture.openHandles(renamed));
        File zip = new File(folder.toFile(), "a.zip");
        // Entries are stored by file name, which is why b.txt comes out at the top of the unzipped
        // folder.
        assertTrue(CCFile.zip(zip, source, renamed));
        // Deleting the folder also removes the files in it.
        assertTrue(CCFile.delete(copy.getParentFile()));
        assertFalse(renamed.exists());
        assertTrue(CCFile.unzip(zip, new File(folder.toFile(), "unzipped")));
        assertEquals("abc", CCFile.readString(new File(folder.toFile(), "unzipped/b.txt")));
    }

    @Test
    void namesTheNextFreeSequenceFile() {
        // The [] becomes a three-digit counter starting at 000, and the first name not yet on disk
        // is returned.
        assertEquals("doc-000.txt", CCFile.getFileName_nextSequence(folder.toString(), "doc-[].txt", 3));
        CCFile.writeString("", new File(folder.toFile(), "doc-000.txt"));
        CCFile.writeString("", new File(folder.toFile(), "doc-001.txt"));
        assertEquals("doc-002.txt", CCFile.getFileName_nextSequence(folder.toString(), "doc-[].txt", 3));
    }

    @Test
    void runsProcessesAndReadsTheirLog() throws Exception {
        // exec passes the arguments to printf without a shell, so printf turns the backslash-n
        // text into newlines, and the log is the output split into lines.
        assertEquals(List.of("one", "two"), CCFile.getLog(CCFile.exec("printf", "one\\ntwo\\n")));
        // The last line skips the trailing empty line, giving two.
        assertEquals("two", CCFile.getLogLastLine(CCFile.execViaShell("printf 'one\\ntwo\\n\\n'")));
    }

    @Test
    void copiesTextToTheClipboard() throws Exception {
        CCFile.copyToClipboard("INV-001");
        assertEquals("INV-001", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
    }

    @Test
    void windowsHardwareSerialsAreNotSupportedElsewhere() {
        // Thrown on a platform without Windows hardware serials.
        UnsupportedOperationException error = assertThrows(UnsupportedOperationException.class, CCFile::getBiosSerialNumber);
        assertEquals("Not supported yet", error.getMessage());
    }

    @Test
    void aMissingFileGivesTheUsualFailureResults() {
        File missing = new File(folder.toFile(), "none/a.bin");
        // The none folder does not exist, so reads give empty results and the write fails instead
        // of creating the folder.
        assertArrayEquals(new byte[0], CCFile.readByteA(missing));
        assertEquals("", CCFile.readString(missing));
        assertNull(CCFile.readObject(missing));
        assertFalse(CCFile.writeObject(Fixture.city(4, "MDN", "Medan"), missing));
        assertEquals("", CCFile.getCrc(missing));
    }

    @Test
    void unzipsAZipWithFolderEntries() throws Exception {
        File zip = new File(folder.toFile(), "b.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // A folder entry comes before its file, and unzip must produce the folder with the
            // file inside it.
            out.putNextEntry(new ZipEntry("laporan/"));
            out.putNextEntry(new ZipEntry("laporan/q1.txt"));
            out.write("q1".getBytes());
        }
        assertTrue(CCFile.unzip(zip, new File(folder.toFile(), "unzipped")));
        assertEquals("q1", CCFile.readString(new File(folder.toFile(), "unzipped/laporan/q1.txt")));
    }

    @Test
    void readsTheMacAddressFromCurrentIfconfig() {
        // Skipped unless ifconfig runs here and prints a line containing ether.
        assumeTrue(CCFile.getLogFirstContains(CCFile.exec("ifconfig"), "ether ") != null, "no ifconfig with an ether line");
        // The address must be six hex pairs separated by colons.
        assertTrue(CCFile.getMacAddress().matches("\\p{XDigit}{2}(:\\p{XDigit}{2}){5}"), CCFile.getMacAddress());
    }
}
