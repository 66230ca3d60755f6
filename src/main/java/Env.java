/*
 * Warns on standard output when config.ini is missing from the working directory.
 */
import java.io.File;

public class Env {
  public Env() {
    File f = new File("config.ini"); 
    if( !f.exists() ) { System.out.println("Please put config.ini into classes dir !"); }
  }
  public static void main(String[] args) {
    new Env();
  }
}
