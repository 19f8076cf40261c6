/*
 * Holds the UI strings of one language, loaded from a UTF-8 properties resource named after it.
 * getString returns null for an unknown key. The constructor loads catala.
 */
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Textos del programa en l'idioma triat: "catala", "castella" o "angles".
 */
public class internacionalitzacio {
	String idioma;
	Properties textos;

	public internacionalitzacio(){
		canviaridioma("catala");
	}

	//carregar els textos de /idiomes/<idioma>.properties
	public void canviaridioma(String nou){
		Properties p = new Properties();
		// A missing resource makes getResourceAsStream return null, so the reader constructor
		// throws NullPointerException rather than IOException.
		try (Reader r = new InputStreamReader(getClass().getResourceAsStream("/idiomes/"+nou+".properties"), StandardCharsets.UTF_8)){
			p.load(r);
		}catch(IOException e){
			throw new IllegalStateException(e);
		}
		// Both fields change only after a successful load, so a failed switch keeps the previous
		// language.
		textos=p;
		idioma=nou;
	}

	public String getString(String clau){
		return textos.getProperty(clau);
	}

	public String idioma(){
		return idioma;
	}
}
