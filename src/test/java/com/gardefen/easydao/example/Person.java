/*
 * JPA entity holding a name and an age, with three named queries filtered by a minimum age or an
 * exact name.
 */
package com.gardefen.easydao.example;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;

@Entity
@NamedQueries({
	// ?1 is bound from the DAO's parameter argument; the name tie-break keeps page contents stable
	// for equal ages.
	@NamedQuery(name = "Person.byMinAge", query = "SELECT p FROM Person p WHERE p.age >= ?1 ORDER BY p.age, p.name"),
	@NamedQuery(name = "Person.byName", query = "SELECT p FROM Person p WHERE p.name = ?1"),
	@NamedQuery(name = "Person.countByMinAge", query = "SELECT COUNT(p) FROM Person p WHERE p.age >= ?1")
})
public class Person {

	// Null until persisted or merged.
	@Id
	@GeneratedValue
	private Long id;
	private String name;
	private int age;

	// JPA needs a no-argument constructor to build loaded instances.
	public Person() {
	}

	public Person(String name, int age) {
		this.name = name;
		this.age = age;
	}

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	@Override
	public String toString() {
		// Gives "name:age", such as "Ann:31", the format the tests compare against.
		return name + ":" + age;
	}

}
