/*
 * JUnit tests that build the whole application through Principal and drive its controller as the
 * menus do. They then check project state, enabled controls, the sortings tree and the dendrogram
 * and suggestions windows. Tests that need data load the sample sortings anna.ecs and pere.ecs,
 * files are written to a temporary folder, and every window is disposed after each test.
 */
import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.RepaintManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Una prova per feina, a traves de l'eventsclasses que munta Principal.
 */
public class ProvesFeines {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	Principal p;
	eventsclasses ev;

	static File mostra(String nom){
		// The path is relative to the working directory, so tests must run from the project root.
		return new File("src/test/resources/"+nom);
	}

	@Before
	public void muntar(){
		p = new Principal();
		ev = p.ev;
	}

	@After
	public void tancarfinestres(){
		for(Window w : Window.getWindows()) w.dispose();
	}

	void afegirdos(){
		ev.afegirusuari(mostra("anna.ecs"));
		ev.afegirusuari(mostra("pere.ecs"));
	}

	TreeSet<String> arbre(Projecte pro){
		TreeSet<String> r = new TreeSet<String>();
		// Flattens every sorting into sorted user/group/id/title strings, so two projects compare
		// equal when they hold the same cards in the same groups.
		for(String u : pro.getusuaris()) for(Grup g : pro.getordenacio(u).getGrups())
			for(Targeta t : g.getTargetes()) r.add(u+"/"+g.getNom()+"/"+t.getId()+"/"+t.getTitol());
		return r;
	}

	/**
	 * These three controls follow the user count, as actualitzar sets them.
	 */
	void controls(boolean hiha){
		assertEquals(hiha, ev.menu.jm8.isEnabled());
		assertEquals(hiha, ev.menu.jm4.isEnabled());
		assertEquals(hiha, ev.botons.boto10.isEnabled());
	}

	@Test
	public void afegirordenacions(){
		afegirdos();
		assertEquals(2, ev.pro.numusuaris());
		// Llet i Pastanaga: junts per a pere, separats per a anna
		assertEquals(0.5, ev.pro.resultat[4][2], 0);
		TreeModel model = p.pc.exercicis.arbre.getModel();
		assertEquals(2, model.getChildCount(model.getRoot()));
		assertEquals("pere", model.getChild(model.getRoot(),1).toString());
		controls(true);
		assertTrue(ev.pro.getmodificat());
	}

	@Test
	public void eliminarordenacio(){
		afegirdos();
		ev.treureusuari("pere");
		assertEquals("[anna]", ev.pro.getusuaris().toString());
		// With only anna left, the project's result matrix equals her own matrix.
		assertArrayEquals(ev.pro.getordenacio("anna").getmatriu(), ev.pro.resultat);
	}

	@Test
	public void guardariobrir() throws Exception {
		afegirdos();
		TreeSet<String> abans = arbre(ev.pro);
		File f = new File(tmp.getRoot(),"projecte");
		ev.Guardarprojecte(f);
		assertFalse(ev.pro.getmodificat());
		// The file was given without an extension; saving must add .csc.
		File csc = new File(tmp.getRoot(),"projecte.csc");
		assertTrue(csc.exists());
		// Saving cleared the modified flag, so nou replaces the project without a blocking
		// confirmation dialog.
		ev.nou();
		ev.Obrirprojecte(csc);
		assertEquals("[anna, pere]", ev.pro.getusuaris().toString());
		assertEquals(abans, arbre(ev.pro));
		controls(true);
	}

	@Test
	public void nouitancar(){
		afegirdos();
		// Saving first keeps the later nou and tancar from opening the confirmation dialog.
		ev.Guardarprojecte(new File(tmp.getRoot(),"p.csc"));
		ev.pintardendograma(0);
		ev.nou();
		assertEquals(0, ev.pro.numusuaris());
		controls(false);
		assertFalse(ev.menu.jm5.isEnabled());
		// nou must also remove the drawn dendrogram from the viewport.
		assertNull(p.pc.exercicis.dendograma.getViewport().getView());
		ev.Obrirprojecte(new File(tmp.getRoot(),"p.csc"));
		ev.tancar();
		assertEquals(0, ev.pro.numusuaris());
		TreeModel model = p.pc.exercicis.arbre.getModel();
		assertEquals(0, model.getChildCount(model.getRoot()));
		controls(false);
	}

	@Test
	public void sortirsensecanvis(){
		// A fresh project is unmodified, so no dialog opens and the answer is true.
		assertTrue(ev.Guardarprojecte2());
	}

	@Test
	public void dendogramaitall(){
		afegirdos();
		// el menu Clustering es a la barra
		assertSame(ev.menu.m2, ev.menu.mb.getMenu(1));
		// These clicks go through the real listeners; a dendrogram is expected to be shown
		// afterwards.
		ev.menu.jm8.doClick();
		ev.botons.boto10.doClick();
		Dendograma d = ev.pro.dendo;
		assertSame(d, p.pc.exercicis.dendograma.getViewport().getView());
		assertTrue(ev.menu.jm5.isEnabled() && ev.botons.boto6.isEnabled());
		// 0.5 cau a x=90+175: el tall a 300 separa la fruita de la resta
		d.dispatchEvent(new MouseEvent(d,MouseEvent.MOUSE_PRESSED,0,0,300,50,1,false));
		d.dispatchEvent(new MouseEvent(d,MouseEvent.MOUSE_RELEASED,0,0,300,50,1,false));
		String text = p.pc.suggeriments.text.getText();
		// The expected text is in Catalan, the default language.
		assertTrue(text, text.contains("Nombre de grups: 2"));
		assertTrue(text, text.contains("Fruita ( 100.0 % )"));
		assertTrue(text, text.contains("Altres ( 100.0 % )"));
		// canviar les ordenacions treu el dendograma
		ev.treureusuari("pere");
		assertEquals("", p.pc.suggeriments.text.getText());
		// Button 5 goes off again once the dendrogram is removed.
		assertFalse(ev.botons.boto5.isEnabled());
	}

	@Test
	public void guardarimatge() throws Exception {
		afegirdos();
		ev.pintardendograma(0);
		File f = new File(tmp.getRoot(),"d.jpg");
		ev.guardarimatge(f);
		BufferedImage im = ImageIO.read(f);
		// The saved image must be exactly the size of the dendrogram's area.
		assertEquals(ev.pro.dendo.area, new Dimension(im.getWidth(),im.getHeight()));
	}

	@Test
	public void idioma() throws Exception {
		ev.canviidioma("angles");
		assertEquals("File", ev.menu.m1.getText());
		assertEquals("New", ev.botons.boto1.getText());
		assertEquals("Sortings", p.pc.exercicis.getTitle());
		assertTrue(ev.menu.angles.isSelected());
		// cada clau que llegeix el codi es a tots tres fitxers
		TreeSet<String> claus = new TreeSet<String>();
		// Collects each literal key passed to getString in the main sources; keys built at runtime
		// are not found.
		Matcher m = Pattern.compile("getString\\(\"(\\w+)\"\\)").matcher("");
		for(File f : new File("src/main/java").listFiles()){
			m.reset(new String(Files.readAllBytes(f.toPath()),"UTF-8"));
			while(m.find()) claus.add(m.group(1));
		}
		// The size floor makes the test fail if the scan finds too few keys, for instance when run
		// from another directory.
		assertTrue(claus.size()>52);
		for(String idioma : new String[]{"catala","castella","angles"}){
			Properties pr = new Properties();
			pr.load(Files.newBufferedReader(Paths.get("src/main/resources/idiomes/"+idioma+".properties")));
			claus.forEach(c -> assertTrue(idioma+" "+c, pr.containsKey(c)));
		}
	}

	@Test
	public void ajuda(){
		Ajuda a = ev.ajuda;
		ev.ajuda(0);
		// Selecting row 1 must show the text for key quees.
		a.arbre.setSelectionRow(1);
		assertEquals(p.inter.getString("quees"), a.areaText.getText());
		ev.canviidioma("castella");
		DefaultMutableTreeNode arrel = (DefaultMutableTreeNode)a.arbre.getModel().getRoot();
		// After the switch, the help tree root is rebuilt with the Castilian title.
		assertEquals("Ayuda CSC", arrel.toString());
		// l'arbre nou ja es veu
		assertTrue(a.arbre.isShowing() && a.arbre.getWidth()>0);
	}

	@Test
	public void imprimir() throws Exception {
		// sense impressora, el dialeg d'imprimir avisa i es tanca
		Thread tancador = new Thread(() -> {
			while(true){
				for(Window w : Window.getWindows()) if(w instanceof JDialog && w.isShowing()) w.dispose();
				try{ Thread.sleep(100); }catch(InterruptedException e){ return; }
			}
		});
		tancador.setDaemon(true);
		tancador.start();
		afegirdos();
		ev.pintardendograma(0);
		PageFormat pf = new PageFormat();
		// Content 2.5 imageable page-heights tall must print as three pages: indices 0 to 2 exist
		// and 3 does not.
		Dimension alt = new Dimension((int)pf.getImageableWidth(),(int)(pf.getImageableHeight()*2.5));
		Imprimirpanel ip = new Imprimirpanel(ev.pro.dendo,alt);
		tancador.interrupt();
		BufferedImage pagina = new BufferedImage(10,10,BufferedImage.TYPE_INT_RGB);
		for(int i=0;i<3;i++) assertEquals(Printable.PAGE_EXISTS, ip.print(pagina.getGraphics(),pf,i));
		assertEquals(Printable.NO_SUCH_PAGE, ip.print(pagina.getGraphics(),pf,3));
		// After printing, double buffering must be enabled for the dendrogram.
		assertTrue(RepaintManager.currentManager(ev.pro.dendo).isDoubleBufferingEnabled());
	}
}
