/*
 * JUnit tests for the rules behind the controller's actions: which .ecs and .csc files are
 * refused, which sortings a project refuses, and when two sortings are compatible. They also cover
 * how a group writes into the matrix, group percentages, the btsp ordering, and depurar turning
 * 0.1+0.2 into exactly 0.3.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Les regles, branques i errors de que depenen les feines.
 */
public class ProvesRegles {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	static Ordenacio llegir(String nom) throws Exception {
		// Uses the same parser as the controller.
		return new ecsaordenacio(ProvesFeines.mostra(nom)).getOrdenacio();
	}

	File escriure(String nom, String text) throws Exception {
		File f = new File(tmp.getRoot(),nom);
		Files.write(f.toPath(),text.getBytes("UTF-8"));
		return f;
	}

	String text(String nom) throws Exception {
		return new String(Files.readAllBytes(ProvesFeines.mostra(nom).toPath()),"UTF-8");
	}

	@Test
	public void fitxersincorrectes() throws Exception {
		// sense l'atribut tipus, que el DTD demana
		File ecs = escriure("anna.ecs",text("anna.ecs").replace(" tipus=\"1\"",""));
		// The refusal must name the missing attribute in its message.
		try{ new ecsaordenacio(ecs); fail(); }catch(ExcepcionsDom e){ assertTrue(e.getMessage().contains("tipus")); }
		// An unclosed root element is refused too.
		try{ new cscaprojecte(escriure("a.csc","<Projecte>")); fail(); }catch(ExcepcionsDom e){}
		// un .csc valid amb dues ordenacions de targetes diferents
		Projecte pro = new Projecte();
		pro.setordenacio(llegir("anna.ecs"));
		File csc = new File(tmp.getRoot(),"b.csc");
		new projecteacsc(csc,pro);
		String doble = new String(Files.readAllBytes(csc.toPath()),"UTF-8");
		int ini = doble.indexOf("<Ordenacio>"), fi = doble.indexOf("</Projecte>");
		// Copies anna's Ordenacio element, renames the user to joan and drops card t0, giving a
		// second sorting with different cards.
		String altra = doble.substring(ini,fi).replace(">anna<",">joan<").replaceFirst("(?s)<Targeta id=\"t0\">.*?</Targeta>","");
		// The file is well-formed XML, yet the mix of card sets is refused with the message fitxer
		// incorrecte.
		try{ new cscaprojecte(escriure("b.csc",doble.substring(0,fi)+altra+"</Projecte>")); fail(); }
		catch(Excepcions e){ assertEquals("fitxer incorrecte",e.getMessage()); }
	}

	@Test
	public void projecterebutja() throws Exception {
		Projecte pro = new Projecte();
		pro.setordenacio(llegir("anna.ecs"));
		pro.setordenacio(llegir("pere.ecs"));
		Ordenacio cartes = llegir("pere.ecs"), tipus = llegir("pere.ecs");
		cartes.setNomusuari("joan");
		cartes.setnumtargetes(4);
		tipus.setNomusuari("joan");
		tipus.setTipus("2");
		// The three refusals are a card count of 4, a second pere and a different tipus; the
		// project keeps its two users.
		for(Ordenacio o : new Ordenacio[]{cartes, llegir("pere.ecs"), tipus}){
			try{ pro.setordenacio(o); fail(); }catch(Excepcions e){}
		}
		assertEquals(2, pro.numusuaris());
	}

	@Test
	public void targetesiguals() throws Exception {
		Ordenacio anna = llegir("anna.ecs"), pere = llegir("pere.ecs");
		assertTrue(anna.compatible(pere));
		// Different users with the same cards are compatible; the same file read twice is not.
		assertFalse(anna.compatible(llegir("anna.ecs")));
		// Changing one card title in pere makes the card sets differ, so compatibility fails as
		// well.
		pere.getGrups().get(1).getTargeta("t4").setTitol("Formatge");
		assertFalse(anna.targetesiguals(pere));
		assertFalse(pere.compatible(anna));
	}

	@Test
	public void omplirmatriu(){
		double[][] m = {{0,0,0,0},{1,0,0,0},{1,1,0,0},{1,1,1,0}};
		Grup g = new Grup("g");
		for(String id : new String[]{"t3","t0","t2"}) g.afegirtargeta(new Targeta(id,"",id));
		// The group holds t0, t2 and t3, so cells [2][0], [3][0] and [3][2] become 0 and every
		// other cell keeps its value.
		g.omplirmatriu(m);
		assertEquals("[[0.0, 0.0, 0.0, 0.0], [1.0, 0.0, 0.0, 0.0], [0.0, 1.0, 0.0, 0.0], [0.0, 1.0, 0.0, 0.0]]",
				Arrays.deepToString(m));
	}

	@Test
	public void percentatges() throws Exception {
		// Two of the three cut cards are in anna's Verdura and one is in no group, giving 66.67%
		// and 33.33%, one line each.
		String s = llegir("anna.ecs").estadistiquestotals(new java.util.ArrayList<String>(Arrays.asList("t2","t4","t3")));
		assertTrue(s, s.contains("Verdura ( 66.66666666666666 % )"));
		assertTrue(s, s.contains("SenseGrup ( 33.33333333333333 % )"));
		assertEquals(2, s.split("\n").length);
	}

	@Test
	public void btspidepurar(){
		double[][] m = {{0,0,0,0},{0.9,0,0,0},{0.1,0.5,0,0},{0.6,0.1,0.9,0}};
		btsp b = new btsp(m,4);
		// Tour 0,2,1,3 back to 0 uses edges 0.1, 0.5, 0.1 and 0.6, so its bottleneck is 0.6.
		assertEquals("[0, 2, 1, 3]", b.getsolucio().toString());
		// el tour tanca per l'aresta de 0.6
		assertEquals(0.6, b.upper, 0);
		assertEquals(0.5, b.getmatriu()[2][1], 0);
		// el cami 0,1,2,3 no passa de 0 pero tanca per l'aresta de 1: el millor tour no passa de 0.5
		m = new double[][]{{0,0,0,0},{0,0,0,0},{0.5,0,0,0},{1,0.5,0,0}};
		assertEquals("[1, 0, 2, 3]", new btsp(m,4).getsolucio().toString());
		// el primer llindar de la cerca binaria (0.1) no dona cap tour: es queda el de 0.2
		m = new double[][]{{0,0,0,0},{0.2,0,0,0},{0,0.3,0,0},{0.1,0.1,0.2,0}};
		// Tour 0,2,3,1 back to 0 uses edges 0, 0.2, 0.1 and 0.2, so its bottleneck is 0.2.
		assertEquals("[0, 2, 3, 1]", new btsp(m,4).getsolucio().toString());
		Dendograma d = new Dendograma();
		// 0.1+0.2 is not exactly 0.3 in double arithmetic; depurar must return exactly 0.3, while
		// 0.05 is returned unchanged.
		assertEquals(0.3, d.depurar(0.1+0.2), 0);
		assertEquals(0.05, d.depurar(0.05), 0);
	}
}
